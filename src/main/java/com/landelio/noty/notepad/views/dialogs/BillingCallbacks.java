/*
 * Carries a purchase sheet through its billing steps from inside the billing utility's callbacks.
 * With type 0, putClient queries the details of the single in-app product and hands the answer to
 * a second instance. That instance's onProductDetailsResponse stores the details on the sheet and
 * enables the buy button. With any other type, putClient launches the purchase flow for the stored
 * details, and acknowledgePurchase later marks the session premium and restarts the app at
 * MainActivity. All UI work is posted to the sheet's activity thread.
 */
package com.landelio.noty.notepad.views.dialogs;

import android.content.Intent;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.calldorado.Calldorado;
import com.google.common.collect.ImmutableList;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.utils.BillingUtils;
import com.landelio.noty.notepad.views.activities.MainActivity;

import java.util.List;

public final class BillingCallbacks implements BillingUtils.AcknowledgePurchaseListener, BillingUtils.ClientHandler, BillingUtils.BillingResultListener, ProductDetailsResponseListener {
    // 0: query product details, otherwise: launch the purchase flow
    public final int type;
    /**
     * Shared state for every callback: they read the sheet's activity, binding b and
     * productDetails, and write b and productDetails from the details answer.
     */
    public final PurchaseSheet sheet;

    public BillingCallbacks(PurchaseSheet purchaseSheet, int type) {
        this.type = type;
        this.sheet = purchaseSheet;
    }

    @Override
    public void acknowledgePurchase() {
        final PurchaseSheet purchaseSheet = this.sheet;
        // A callback can arrive after the sheet is detached or while its activity is closing;
        // getActivity() is then null or finishing, and the work is dropped.
        if (purchaseSheet.getActivity() == null || purchaseSheet.getActivity().isFinishing()) {
            return;
        }
        // Posted so the session update, toast and navigation run on the UI thread, whatever thread
        // delivered the acknowledgement.
        purchaseSheet.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The premium flag is set on the session and saved before navigating, so the
                // restarted MainActivity sees the new state.
                Data.getSession(purchaseSheet.getActivity()).setPremium(true);
                Data.save(purchaseSheet.getActivity());
                Calldorado.updatePremiumUsers(purchaseSheet.getContext());
                // Long toast (duration 1) with a fixed string resource.
                Toast.makeText(purchaseSheet.getActivity(), 2131952005, 1).show();
                // Starts a fresh MainActivity with no transition animation. finishAffinity then
                // closes this activity and the ones below it in the task, so only the new main
                // screen remains.
                purchaseSheet.startActivity(new Intent(purchaseSheet.getActivity(), MainActivity.class));
                purchaseSheet.getActivity().overridePendingTransition(0, 0);
                purchaseSheet.getActivity().finishAffinity();
            }
        });
    }

    @Override
    public void onProductDetailsResponse(final BillingResult billingResult, final List<ProductDetails> list) {
        final PurchaseSheet purchaseSheet = this.sheet;
        if (purchaseSheet.getActivity() == null || purchaseSheet.getActivity().isFinishing()) {
            return;
        }
        // On OK the first product is kept for the purchase flow, its price shown and the buy button enabled.
        purchaseSheet.getActivity().runOnUiThread(() -> {
            // Stops on any non-OK code, a null or empty list, or a destroyed view (b is nulled in
            // onDestroyView); in each case the buy button stays disabled.
            if (billingResult.getResponseCode() != 0 || list == null || list.isEmpty() || purchaseSheet.b == null) return;
            purchaseSheet.productDetails = list.get(0);
            // Only a one-time offer supplies a price to show; the button is enabled even without
            // one.
            if (list.get(0).getOneTimePurchaseOfferDetails() != null)
                purchaseSheet.b.price.setText(list.get(0).getOneTimePurchaseOfferDetails().getFormattedPrice());
            purchaseSheet.b.btn.setEnabled(true);
        });
    }

    @Override
    public void putClient(final BillingClient billingClient) {
        // Type 0 comes from the sheet's onViewCreated and type 1 from buy(); any non-zero value
        // takes the launch branch.
        switch (this.type) {
            case 0:
                final PurchaseSheet purchaseSheet = this.sheet;
                purchaseSheet.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("com.landelio.noty.notepad.p1")
                                .setProductType("inapp")
                                .build();
                        QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder()
                                .setProductList(ImmutableList.of(product))
                                .build();
                        // The type-4 instance serves only as the product-details listener;
                        // onProductDetailsResponse never reads type.
                        billingClient.queryProductDetailsAsync(queryParams, new BillingCallbacks(purchaseSheet, 4));
                    }
                });
                return;
            default:
                final PurchaseSheet purchaseSheet2 = this.sheet;
                if (purchaseSheet2.getActivity() == null || purchaseSheet2.getActivity().isFinishing()) {
                    return;
                }
                purchaseSheet2.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                        // Relies on productDetails being set, since the button that leads to buy()
                        // is only enabled by the details callback after it stores them.
                        paramsBuilder.setProductDetails(purchaseSheet2.productDetails);
                        // The offer token is added only when the one-time offer provides one.
                        if (purchaseSheet2.productDetails.getOneTimePurchaseOfferDetails() != null) {
                            String offerToken = purchaseSheet2.productDetails.getOneTimePurchaseOfferDetails().getOfferToken();
                            if (offerToken != null) {
                                paramsBuilder.setOfferToken(offerToken);
                            }
                        }
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(ImmutableList.of(paramsBuilder.build()))
                                .build();
                        // On a non-OK launch the sheet becomes dismissible again (buy() made it
                        // non-cancelable) and a short toast appears. On success the purchase
                        // outcome arrives later, not here.
                        if (billingClient.launchBillingFlow(purchaseSheet2.getActivity(), flowParams).getResponseCode() != 0) {
                            purchaseSheet2.setCancelable(true);
                            Toast.makeText(purchaseSheet2.getActivity(), 2131952084, 0).show();
                        }
                    }
                });
                return;
        }
    }
}
