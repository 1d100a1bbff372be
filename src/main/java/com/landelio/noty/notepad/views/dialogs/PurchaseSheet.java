/*
 * Bottom sheet that sells the premium in-app product. When its view is created, it disables the
 * buy button and asks the billing utility for a client with a type-0 BillingCallbacks, which fills
 * in productDetails and the price and enables the button. A click requests the client again with
 * type 1 to launch the purchase. The binding and productDetails are public so that
 * BillingCallbacks can read and write them.
 */
package com.landelio.noty.notepad.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.ProductDetails;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.landelio.noty.notepad.databinding.SheetPremiumBinding;
import com.landelio.noty.notepad.utils.BillingUtils;

public class PurchaseSheet extends BottomSheetDialogFragment {

    /**
     * View binding, non-null only between onCreateView and onDestroyView; billing callbacks check
     * it before touching views.
     */
    public SheetPremiumBinding b;

    /**
     * Written by BillingCallbacks.onProductDetailsResponse and read when the purchase flow is
     * launched.
     */
    public ProductDetails productDetails;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, 2132017490);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(TagSheet::expand);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(2131558745, parent, false);
        b = SheetPremiumBinding.bind(viewRoot);
        return viewRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a late billing answer skips updating a destroyed view.
        b = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Disabled until the details callback stores productDetails, so a click cannot reach the
        // launch step before they are set.
        b.btn.setEnabled(false);
        b.btn.setOnClickListener(v -> buy());
        BillingUtils.getInstance(getActivity()).getClient(new BillingCallbacks(this, 0));
    }

    // Buy click: the sheet stays up until the purchase answer, which BillingListener hands to this
    // sheet's callbacks (BillingUtils.resultListener).
    public void buy() {
        // Blocks dismissal while the flow starts; BillingCallbacks makes the sheet cancelable
        // again if the launch fails.
        setCancelable(false);
        BillingUtils.getInstance(getActivity()).getClient(new BillingCallbacks(this, 1));
    }
}
