/*
 * Interstitial load callback that writes its outcome into the static fields of AdsUtils. On
 * failure it clears the ad and the loading flag. On success it stores the ad and attaches
 * full-screen callbacks that clear it again once it is shown, dismissed or fails to show.
 */
package com.landelio.noty.notepad.utils;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class AdsLoadCallback  extends InterstitialAdLoadCallback {
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {

        Log.i("TTTT", adError.getMessage());
        // Clearing loading lets the next AdsUtils.loadAdd call start a new request.
        AdsUtils.mInterstitialAd = null;
        AdsUtils.loading = false;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdsUtils.mInterstitialAd = interstitialAd;
        Log.i("TTTT", "onAdLoaded");
        AdsUtils.loading = false;
        interstitialAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        AdsUtils.mInterstitialAd = null;
                        // The dismissal time starts the 70-second pause that AdsUtils.showAdd
                        // keeps between shows.
                        AdsUtils.lastShow = System.currentTimeMillis();
                        Log.d("TTTT", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        AdsUtils.mInterstitialAd = null;
                        Log.d("TTTT", "The ad failed to show. " + adError.getMessage());
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The ad is cleared as soon as it is shown, so AdsUtils cannot show it a
                        // second time.
                        AdsUtils.mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
    }
}
