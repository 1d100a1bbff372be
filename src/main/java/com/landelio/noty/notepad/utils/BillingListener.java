/*
 * A single listener class serves three callback types, and target holds the object each callback
 * reports to. That is a BillingUtils for purchase updates, an AcknowledgePurchaseListener for
 * acknowledgements, and a consent-complete listener for consent-update failures. Each method casts
 * target to the type its callback expects, so an instance must only be registered for the callback
 * that matches what it was built with.
 */
package com.landelio.noty.notepad.utils;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.views.dialogs.BillingCallbacks;
import com.landelio.noty.notepad.views.dialogs.PurchaseSheet;

import java.util.List;

public final class BillingListener implements PurchasesUpdatedListener,
        AcknowledgePurchaseResponseListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final Object target;


    public BillingListener(Object o) {
        target=o;
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        // Only valid when built with an AcknowledgePurchaseListener (BillingUtils.handlePurchases).
        BillingUtils.AcknowledgePurchaseListener t=(BillingUtils.AcknowledgePurchaseListener)target;
        t.acknowledgePurchase();

    }

    @Override
    public void onConsentInfoUpdateFailure(@NonNull FormError formError) {
        // A failed consent update still counts as finished, so the caller goes on.
        ConsentManager.OnConsentGatheringCompleteListener t= (ConsentManager.OnConsentGatheringCompleteListener)target;
        t.consentGatheringComplete();
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        // Updates are ignored until BillingUtils.getClient has set a BillingCallbacks as
        // resultListener.
        BillingCallbacks resultListener = ((BillingUtils)target).resultListener;
        if (resultListener != null) {
            PurchaseSheet t=resultListener.sheet;
            // Skips the update when the sheet has no activity or its activity is finishing, since
            // every branch below needs it.
            if (!(t.getActivity() == null || t.getActivity().isFinishing())) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                    t.getActivity().runOnUiThread(() -> ((BillingUtils)target).handlePurchases(resultListener, list));
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    // An item already owned is treated as bought, and acknowledgement is skipped.
                    t.getActivity().runOnUiThread(resultListener::acknowledgePurchase);
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    // A cancel only lets the user dismiss the sheet again; other errors also show
                    // a toast.
                    t.setCancelable(true);

                } else {
                    t.setCancelable(true);
                    Toast.makeText(t.getContext(), R.string.purchase_not_competed, Toast.LENGTH_SHORT).show();
                }
            }
        }

    }
}
