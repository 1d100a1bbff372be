/*
 * Drives the premium purchase through the app's screens with AppRun and checks the toast, the
 * session's premium flag and the restarted main screen. BillingClient's test hooks decide the
 * answer to the next purchase, so its state and the cached BillingUtils instance are cleared
 * before and after each test. A last test counts how often the consent callback runs once queued
 * main-thread work has been drained.
 */
package com.landelio.noty.notepad.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.landelio.noty.notepad.AppRun;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.views.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Premium purchase from the More tab's Remove ads sheet; consent gathering. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseConsentTest {

    @Before
    @After
    public void reset() {
        // Running before and after each test keeps a queued approval or a cached BillingUtils from
        // leaking into the next test.
        BillingClient.testReset();
        BillingUtils.instance = null;
    }

    @Test
    public void unpaidAnswerLeavesTheUserNonPremium() throws Exception {
        // The start command taps views by id or text in order, ending on the Buy button of the
        // Remove ads sheet.
        AppRun app = AppRun.start("btn,positive_btn,nav_more,disableAds,Buy");
        assertEquals("The purchase was not completed", ShadowToast.getTextOfLatestToast());
        assertFalse(Data.getSession(RuntimeEnvironment.getApplication()).isPremium());
        // Buy is still enabled, so the user can try again from the same sheet.
        assertTrue(app.find("Buy").isEnabled()); // the sheet stays, for another try
    }

    @Test
    public void approvedPurchaseMakesThePremiumRestart() throws Exception {
        AppRun app = AppRun.start("btn,positive_btn,nav_more,disableAds");
        Activity before = app.screen();
        // The approval has to be queued before Buy is tapped.
        BillingClient.testApproveNextPurchase();
        app.steps("Buy");
        assertTrue(Data.getSession(RuntimeEnvironment.getApplication()).isPremium());
        assertTrue(app.screen() instanceof MainActivity);
        // A different MainActivity instance shows that the app restarted, not just that it stayed
        // on the main screen.
        assertNotSame(before, app.screen());
        app.steps("nav_more");
        // Once the user is premium, the More tab no longer offers the Remove ads entry.
        assertNull(app.find("disableAds"));
    }

    @Test
    public void consentGatheringCompletesOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] calls = {0};
        ConsentManager.getInstance(activity).gatherConsent(activity, () -> calls[0]++);
        // The callback may be posted to the main looper, so the queue is drained before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls[0]);
    }
}
