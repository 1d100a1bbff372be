package com.landelio.noty.notepad.views.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.views.activities.EditorActivity;
import com.landelio.noty.notepad.views.activities.TodoListActivity;

/**
 * Bottom sheet to start a new note: a text note opens EditorActivity, a checklist TodoListActivity.
 * A non-zero date goes along as extra "DATE", which makes the new note a task with that reminder.
 */
public class NewNoteSheet extends BottomSheetDialogFragment {

    // Reminder time of the new note, 0 for none.
    public long date;
    // Marker of the caller ("K" home, "H" reminder tab).
    public String check;

    public NewNoteSheet() {
    }

    // The int argument is not used.
    public NewNoteSheet(int i) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(option(inflater.getContext(), R.string.new_note_text, EditorActivity.class));
        root.addView(option(inflater.getContext(), R.string.new_note_checklist, TodoListActivity.class));
        return root;
    }

    // One row that opens the given editor for a new note and closes the sheet.
    private TextView option(Context context, int text, Class<?> editor) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextSize(18);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), editor);
            if (date != 0) intent.putExtra("DATE", date);
            startActivity(intent);
            dismiss();
        });
        return row;
    }
}
