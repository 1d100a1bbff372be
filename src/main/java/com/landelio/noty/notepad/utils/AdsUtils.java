/*
 * Loads and shows one interstitial ad at a time, using shared static fields. loadAdd starts a
 * request only for non-premium users with ad consent, only on a random share of calls, and only
 * when no load is running; its callback stores the ad and records lastShow on dismissal. showAdd
 * applies the same premium and consent checks plus a 70-second pause after the last dismissal. It
 * then shows the stored ad or, if none is ready, starts a load so that a later call can show it.
 */
package com.landelio.noty.notepad.utils;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.data.Data;

public class AdsUtils {

    /**
     * Milliseconds of the last dismissal; 0 means no ad has been dismissed yet, which turns the
     * pause off.
     */
    public static long lastShow = 0;
    /**
     * True while a load request is pending, which stops loads from overlapping.
     */
    public static boolean loading = false;
    public static InterstitialAd mInterstitialAd;

    public static void loadAdd(Activity activity) {
        if (activity == null) return;
        if(Data.getSession(activity).isPremium())return;
        ConsentManager cm = ConsentManager.getInstance(activity.getApplicationContext());
        if (!cm.consentInformation.canRequestAds()) {
            return;
        }
        // Math.random returns a value in [0,1), so a load goes ahead only above 0.6, which is
        // about 40% of the calls that reach this point.
        if (Math.random() <= .6) return;
        if (loading) return;
        AdRequest adRequest = new AdRequest.Builder().build();
        // Set before the asynchronous load so that repeated calls return at the check above until
        // a callback clears it.
        loading = true;
        InterstitialAd.load(activity, activity.getString(R.string.add_id), adRequest, new InterstitialAdLoadCallback() {

            public void onAdFailedToLoad(@NonNull LoadAdError adError) {

                Log.i("TTTT", adError.getMessage());
                mInterstitialAd = null;
                loading = false;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i("TTTT", "onAdLoaded");
                loading = false;
                interstitialAd.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mInterstitialAd = null;
                                // Starts the next load right after a dismissal; that load still
                                // has to pass the random and loading checks.
                                loadAdd(activity);
                                lastShow = System.currentTimeMillis();
                                Log.d("TTTT", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd = null;
                                Log.d("TTTT", "The ad failed to show. " + adError.getMessage());
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });

            }
        });

    }

    public static void showAdd(Activity activity) {
        if (activity == null) return;
        if(Data.getSession(activity).isPremium()){
            return;
        }
        if (!ConsentManager.getInstance(activity.getApplicationContext()).consentInformation.canRequestAds()) {
            return;
        }
        // Example: after a dismissal at t=1,000,000 ms, a call at 1,070,000 returns, and one at
        // 1,070,001 goes on.
        if(lastShow>0&&(System.currentTimeMillis()-lastShow)<=70000){
            return;
        }
        // With no ad ready, this call shows nothing; it only requests an ad.
        if (mInterstitialAd == null) loadAdd(activity);
        else {
            try {
                mInterstitialAd.show(activity);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public interface AdLoadEvent {

    }


}
