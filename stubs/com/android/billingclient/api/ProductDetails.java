// Stand-in for com.android.billingclient.api.ProductDetails (Play Billing Library): the details the
// stand-in BillingClient gives for a product id it is asked about, with a one-time offer.
package com.android.billingclient.api;

public final class ProductDetails {
    private final OneTimePurchaseOfferDetails offer;

    ProductDetails(String productId) {
        this.offer = new OneTimePurchaseOfferDetails("$0.99", "offer:" + productId);
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return offer;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;
        private final String offerToken;

        OneTimePurchaseOfferDetails(String formattedPrice, String offerToken) {
            this.formattedPrice = formattedPrice;
            this.offerToken = offerToken;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }
}
