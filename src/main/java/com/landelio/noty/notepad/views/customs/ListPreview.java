/*
 * A LinearLayout, whose only constructor takes XML attributes, that forces vertical orientation so
 * its children stack top to bottom.
 */
package com.landelio.noty.notepad.views.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class ListPreview extends LinearLayout {
    public ListPreview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
