package com.landelio.noty.notepad.utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.landelio.noty.notepad.data.Data;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Interstitials: none for premium users; after one is shown and closed, none for 70 s. */
@RunWith(RobolectricTestRunner.class)
public class AdsUtilsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    @After
    public void reset() {
        Data.getSession(activity).setPremium(false);
        AdsUtils.mInterstitialAd = null;
        AdsUtils.lastShow = 0;
        AdsUtils.loading = false;
    }

    /** loadAdd skips about three calls in five at random; retried until an ad is held. */
    private void loadAd() {
        for (int i = 0; i < 200 && AdsUtils.mInterstitialAd == null; i++) AdsUtils.loadAdd(activity);
    }

    @Test
    public void premiumSeesNoneAndShowsAreSpacedBy70Seconds() {
        Data.getSession(activity).setPremium(true);
        for (int i = 0; i < 50; i++) AdsUtils.loadAdd(activity);
        assertNull(AdsUtils.mInterstitialAd);

        Data.getSession(activity).setPremium(false);
        loadAd();
        assertNotNull(AdsUtils.mInterstitialAd);
        AdsUtils.showAdd(activity);
        // Shown and dismissed at once by the stand-in: the time is kept and the next load begins.
        assertTrue(AdsUtils.lastShow > 0);
        loadAd();
        assertNotNull(AdsUtils.mInterstitialAd);
        AdsUtils.showAdd(activity);
        assertNotNull(AdsUtils.mInterstitialAd);

        AdsUtils.lastShow = System.currentTimeMillis() - 71000;
        AdsUtils.showAdd(activity);
        assertTrue(AdsUtils.lastShow > System.currentTimeMillis() - 1000);
    }
}
