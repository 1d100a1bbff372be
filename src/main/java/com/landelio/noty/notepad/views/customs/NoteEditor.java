package com.landelio.noty.notepad.views.customs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class NoteEditor extends AppCompatEditText {

    public NoteEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Super runs first, so the listener sees the updated selection.
     */
    @Override
    public final void onSelectionChanged(int start, int end) {
        super.onSelectionChanged(start, end);

        // The null check covers selection changes that happen before any listener is set.
        if (onSelectionChangedListener != null)
            onSelectionChangedListener.onSelectionChanged();
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    public OnSelectionChangedListener onSelectionChangedListener;

    /**
     * Only one listener is kept; a new one replaces the old, and null clears it.
     */
    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.onSelectionChangedListener = listener;
    }

}
