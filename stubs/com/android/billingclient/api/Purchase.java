// Stand-in for com.android.billingclient.api.Purchase (Play Billing Library). The stand-in
// BillingClient makes one only when a test has called BillingClient.testApproveNextPurchase().
package com.android.billingclient.api;

public final class Purchase {
    private final String purchaseToken;
    boolean acknowledged;

    Purchase(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public @interface PurchaseState {
        int PURCHASED = 1;
    }
}
