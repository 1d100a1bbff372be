// Stand-in for com.android.billingclient.api.BillingClient (Play Billing Library). There is no
// store here: it connects at once, gives product details for whatever product ids it is asked
// about, knows no purchase, and every purchase flow ends BILLING_UNAVAILABLE (unpaid: nothing here
// can charge the user). Only a test's own call to testApproveNextPurchase() makes the next flow end
// in a purchase. Answers are posted to the main looper, as the library answers on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BillingClient {
    private static int approvedPurchases;
    private static final Map<String, Purchase> purchases = new HashMap<>();

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    /**
     * Only part of the library's response codes are declared in this stub.
     */
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int DEVELOPER_ERROR = 5;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored in this stub, whereas the library's client connects to its billing
     * service through it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Test hook: the next purchase flow (of any client) ends OK with one purchase. */
    public static synchronized void testApproveNextPurchase() {
        approvedPurchases++;
    }

    /** Test hook: forgets armed approvals and the purchases reported so far. */
    public static synchronized void testReset() {
        approvedPurchases = 0;
        purchases.clear();
    }

    private static synchronized Purchase takeApprovedPurchase() {
        if (approvedPurchases == 0) return null;
        approvedPurchases--;
        Purchase p = new Purchase("test-token-" + (purchases.size() + 1));
        purchases.put(p.getPurchaseToken(), p);
        return p;
    }

    private static synchronized Purchase knownPurchase(String token) {
        return purchases.get(token);
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        // ready is set before the posted callback runs, so isReady is already true before
        // onBillingSetupFinished arrives.
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        if (!ready) {
            main.post(() -> responseListener.onProductDetailsResponse(
                    result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), new ArrayList<>()));
            return;
        }
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            details.add(new ProductDetails(product.productId));
        }
        main.post(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        }
        if (params.productDetailsParams.isEmpty()) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "no product details");
        }
        Purchase purchase = takeApprovedPurchase();
        main.post(() -> {
            if (purchase == null) {
                listener.onPurchasesUpdated(result(BillingResponseCode.BILLING_UNAVAILABLE, "no store: nothing can be charged"), null);
            } else {
                listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        Purchase purchase = knownPurchase(params.purchaseToken);
        if (purchase != null) {
            purchase.acknowledged = true;
        }
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(purchase != null
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "unknown purchase token")));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private PendingPurchasesParams pendingPurchases;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            this.pendingPurchases = params;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("a PurchasesUpdatedListener is needed (setListener)");
            }
            if (pendingPurchases == null) {
                throw new IllegalArgumentException("pending purchases must be enabled (enablePendingPurchases)");
            }
            return new BillingClient(listener);
        }
    }
}
