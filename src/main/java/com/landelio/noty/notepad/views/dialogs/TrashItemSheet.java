/*
 * A bottom sheet with restore, delete and close buttons that reports one int to its listener when
 * it closes. Restore and delete set action to 1 or 0 and then dismiss, while any other way of
 * closing leaves it at -1. onDismiss passes that value to onSelectListener, if one is set, on each
 * dismissal. The sheet opens fully expanded, skips the collapsed state and can be swiped away.
 */
package com.landelio.noty.notepad.views.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.landelio.noty.notepad.R;

public class TrashItemSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
    }

    /**
     * Receives the action code on dismiss; if it stays null, the choice is dropped.
     */
    public OnSelectListener onSelectListener;

    public TrashItemSheet() {
    }

    public TrashItemSheet(int i) {
    }
    // Action code handed to the listener on dismiss; -1 when nothing was chosen.
    public int action = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.customStyleBottomSheetDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sheet_trash_item, container, false);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // On each show the sheet starts expanded; skipCollapsed makes a swipe down hide it instead
        // of stopping at the peek height, and hideable allows that hide.
        dialog.setOnShowListener(shown -> {
            BottomSheetDialog d = (BottomSheetDialog) shown;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
                BottomSheetBehavior.from(bottomSheet).setHideable(true);
            }
        });
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener is read only here, so one set after the sheet opened still gets the code.
        if (onSelectListener != null) {
            onSelectListener.onSelect(action);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.restore).setOnClickListener(v -> {
            // 1 means restore and 0 means delete. The code is set before dismiss() because
            // onDismiss reads it.
            action = 1;
            dismiss();
        });
        view.findViewById(R.id.delete).setOnClickListener(v -> {
            action = 0;
            dismiss();
        });
        // Close leaves action unchanged, so a plain close reports -1.
        view.findViewById(R.id.dismiss).setOnClickListener(v -> dismiss());
    }

    /**
     * The caller acts on 1 (restore), 0 (delete) or -1 (closed without a choice).
     */
    public interface OnSelectListener {
        void onSelect(int action);
    }

}
