package com.landelio.noty.notepad.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.views.activities.MainActivity;
import com.landelio.noty.notepad.views.dialogs.PurchaseSheet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Premium purchase through the sheet, BillingUtils and BillingListener; consent gathering. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseConsentTest {
    private FragmentActivity activity;
    private PurchaseSheet sheet;

    @Before
    public void showSheet() {
        BillingClient.testReset();
        BillingUtils.instance = null;
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class);
        c.get().setTheme(R.style.AppTheme);
        activity = c.setup().get();
        sheet = new PurchaseSheet();
        sheet.show(activity.getSupportFragmentManager(), "premium");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.b.btn.isEnabled());
    }

    @After
    public void reset() {
        BillingClient.testReset();
        Data.getSession(activity).setPremium(false);
    }

    @Test
    public void unpaidAnswerLeavesTheUserNonPremium() {
        sheet.buy();
        assertFalse(sheet.isCancelable());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.isCancelable());
        assertFalse(Data.getSession(activity).isPremium());
        assertEquals(activity.getString(R.string.purchase_not_competed), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void approvedPurchaseIsAcknowledgedAndMakesThePremiumRestart() {
        BillingClient.testApproveNextPurchase();
        sheet.buy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Data.getSession(activity).isPremium());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void consentGatheringCompletesOnce() {
        int[] calls = {0};
        ConsentManager.getInstance(activity).gatherConsent(activity, () -> calls[0]++);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls[0]);
        assertTrue(ConsentManager.getInstance(activity).consentInformation.canRequestAds());
    }
}
