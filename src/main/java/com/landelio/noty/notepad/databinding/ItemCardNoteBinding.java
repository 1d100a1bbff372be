package com.landelio.noty.notepad.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no members of its own, so callers can use it only as a ViewBinding.
 */
public final class ItemCardNoteBinding implements ViewBinding {
}
