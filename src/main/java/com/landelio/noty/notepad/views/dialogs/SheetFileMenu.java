/*
 * Shows a bottom-sheet menu in which each button stores a code in selected and then dismisses.
 * onDismiss then hands selected to the listener. Because selected starts at 0, a sheet closed by a
 * back press or an outside tap reports 0, just as Cancel does. The listener can only be supplied
 * through the constructor.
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

/**
 * Menu sheet that reports the choice on dismissal: 2 (rename_btn, shown as Delete) means delete
 * after confirming, 4 means share and 0 means cancel.
 */
public class SheetFileMenu extends BottomSheetDialogFragment {

    public final OnSelectListener onSelectListener;

    /**
     * Last button pressed. It is read once, in onDismiss.
     */
    public int selected = 0;

    public SheetFileMenu(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    // Used when the sheet is recreated (rotation, process restore); it then has no listener.
    public SheetFileMenu() {
        this(null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before onCreateDialog runs so the dialog is built with this theme.
        setStyle(STYLE_NORMAL, R.style.SheetTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(shown -> {

        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sheet_file_option, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View shareBtn = view.findViewById(R.id.share_btn);
        View renameBtn = view.findViewById(R.id.rename_btn);
        View cancelBtn = view.findViewById(R.id.cancel_btn);

        // Each button writes its code before dismissing, so onDismiss sees the new value.
        renameBtn.setOnClickListener(v -> {
            selected = 2;
            dismiss();
        });

        shareBtn.setOnClickListener(v -> {
            selected = 4;
            dismiss();
        });

        cancelBtn.setOnClickListener(v -> {
            selected = 0;
            dismiss();
        });

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // Runs on every dismissal, whatever closed the sheet; a recreated sheet has no listener.
        if (onSelectListener != null) onSelectListener.onSelect(selected);

        // The listener is called before the fragment's own dismissal handling runs.
        super.onDismiss(dialog);
    }

    public interface OnSelectListener {
        /**
         * Receives 0, 2 or 4, exactly once per dismissal.
         */
        void onSelect(int select);
    }
}
