/*
 * Implements ViewBinding with no fields; getRoot returns null.
 */
package com.landelio.noty.notepad.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogNewTagBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
