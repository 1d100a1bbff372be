package com.landelio.noty.notepad.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.landelio.noty.notepad.views.dialogs.BillingCallbacks;

import java.util.List;

/**
 * Created on first getInstance call. That method has no locking.
 */
public class BillingUtils {
    public static BillingUtils instance = null;
    public final BillingClient billingClient;

    /**
     * The sheet's callbacks that purchase updates are reported to; set by getClient.
     */
    public BillingCallbacks resultListener;

    public interface BillingResultListener {
    }

    public interface AcknowledgePurchaseListener {
        void acknowledgePurchase();
    }


    /**
     * Later calls ignore their context once the instance exists.
     */
    public static BillingUtils getInstance(Context context) {
        if (instance == null) {
            instance = new BillingUtils(context);
        }
        return instance;
    }

    public BillingUtils(Context context) {
        BillingClient.Builder builder = BillingClient.newBuilder(context);

        // The listener gets this object as target, and onPurchasesUpdated casts it back to
        // BillingUtils.
        builder.setListener(new BillingListener(this));
        builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build());
        billingClient = builder.build();


    }

    /**
     * If the client is ready, handler is called at once. Otherwise it connects first, and handler
     * is called only when the response code is 0; for any other result it is never called. The
     * sheet's callbacks become the resultListener of the purchase updates.
     */
    public void getClient(ClientHandler handler) {
        if (handler instanceof BillingCallbacks) {
            resultListener = (BillingCallbacks) handler;
        }
        if (billingClient.isReady()) {
            handler.putClient(billingClient);
        } else
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() == 0) {
                        if (handler != null) handler.putClient(billingClient);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });

    }

    /**
     * Purchase steps for a successful update: a bought purchase not yet acknowledged is
     * acknowledged first (the listener then runs from onAcknowledgePurchaseResponse); one already
     * acknowledged makes the user premium at once. Pending purchases wait for a later update.
     */
    public void handlePurchases(AcknowledgePurchaseListener listener, List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
            if (purchase.isAcknowledged()) {
                listener.acknowledgePurchase();
            } else {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(params, new BillingListener(listener));
            }
        }
    }

    public interface ClientHandler {
        void putClient(BillingClient billingClient);
    }
    
}
