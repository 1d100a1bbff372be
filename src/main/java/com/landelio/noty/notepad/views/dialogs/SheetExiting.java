package com.landelio.noty.notepad.views.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.landelio.noty.notepad.R;

/**
 * Shows the sheet_exi layout as a bottom sheet with the SheetThemeExit style. Both of its buttons
 * only dismiss the sheet, and nothing is reported back to the code that shows it.
 */
public class SheetExiting extends BottomSheetDialogFragment {

    /**
     * A public no-argument constructor lets the fragment framework recreate the sheet.
     */
    public SheetExiting() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.SheetThemeExit);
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
        return inflater.inflate(R.layout.sheet_exi, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView dontSaveBtn = view.findViewById(R.id.dont_save_btn);
        TextView okBtn = view.findViewById(R.id.ok_btn);
        FrameLayout progressBarHolder = view.findViewById(R.id.progress_bar_holder);

        // This does the same as OK: it only closes the sheet.
        dontSaveBtn.setOnClickListener(v -> {
            dismiss();
        });

        okBtn.setOnClickListener(v -> {
            dismiss();
        });

    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    public interface OnDismissListener {
    }
}
