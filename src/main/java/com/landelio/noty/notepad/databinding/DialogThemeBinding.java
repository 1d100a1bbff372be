package com.landelio.noty.notepad.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Has no fields or constructor, so it holds no view references.
 */
public final class DialogThemeBinding implements ViewBinding {
}
