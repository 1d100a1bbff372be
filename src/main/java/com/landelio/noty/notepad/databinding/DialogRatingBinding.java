/*
 * A ViewBinding with nothing bound, whose getRoot returns null.
 */
package com.landelio.noty.notepad.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogRatingBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
