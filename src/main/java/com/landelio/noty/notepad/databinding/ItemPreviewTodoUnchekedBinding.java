/*
 * Implements ViewBinding with no view fields or factory methods; getRoot always returns null.
 */
package com.landelio.noty.notepad.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemPreviewTodoUnchekedBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
