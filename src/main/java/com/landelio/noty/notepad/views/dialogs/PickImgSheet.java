/*
 * Bottom sheet that asks whether an image should come from the camera or the gallery, and reports
 * the choice when it closes. The camera and gallery buttons record an action code and dismiss;
 * cancel dismisses with the code untouched. onDismiss then passes the recorded code to
 * onSelectListener, so the caller learns the result from the dismissal rather than from the
 * clicks.
 */
package com.landelio.noty.notepad.views.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.landelio.noty.notepad.R;

public class PickImgSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Result code read in onDismiss: -1 until a button sets 10 (camera) or 11 (gallery).
     */
    public int action = -1;

    public OnSelectListener onSelectListener;

    public PickImgSheet() {
    }

    public PickImgSheet(int i) {
    }

    @Override
    public void onClick(View v) {
        // Flips the clicked view's selected state and does nothing else.
        v.setSelected(!v.isSelected());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.SheetTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // On show, the dialog is passed to TagSheet.expand, as PurchaseSheet also does.
        dialog.setOnShowListener(TagSheet::expand);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sheet_image_selector, parent, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every close, including back press or swipe, so the listener always hears -1 when
        // no button chose. It is called before super.onDismiss.
        if (onSelectListener != null) onSelectListener.onSelect(action);
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action = 11;
                // Dismissing instead of calling the listener here keeps onDismiss as the single
                // path that reports the result.
                dismiss();
            }
        });
        view.findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action = 10;
                dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves action at its current value, -1 unless a choice was already made.
                dismiss();
            }
        });
    }

    public interface OnSelectListener {
        // Receives the chosen action on dismiss: 10 camera, 11 gallery, -1 nothing chosen.
        void onSelect(int action);
    }
}
