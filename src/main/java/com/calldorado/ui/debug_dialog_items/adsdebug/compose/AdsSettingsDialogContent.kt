package com.calldorado.ui.debug_dialog_items.adsdebug.compose

import androidx.compose.runtime.Composable
import com.calldorado.ui.debug_dialog_items.adsdebug.DebugAdType
import com.calldorado.ui.debug_dialog_items.adsdebug.DebugSelection

/**
 * Captures every argument of renderAdsSettingsDialog so invoke repeats the call with the same
 * values in the same order.
 */
internal class AdsSettingsDialogContent(
    private val title: String,
    private val subtitle: String,
    private val hint: String,
    private val textFieldValue: String,
    private val enabled: Boolean,
    private val info: List<String>,
    private val selection: DebugSelection,
    private val checkedChangedAdType: Function1<String, Unit>,
    private val onTextFieldValueChange: Function1<String, Unit>,
    private val onEnabledChange: Function1<String, Unit>,
    private val onAddInfoItem: Function1<String, Unit>,
    private val onRemoveInfoItem: Function1<Boolean, Unit>,
    private val onDismiss: Function1<String, Unit>,
    private val onConfirm: Function0<Unit>,
    private val changed: Int
) {
    /** Draws the settings dialog with the captured values; changed is not needed by plain Compose code. */
    @Composable
    operator fun invoke() {
        renderAdsSettingsDialog(
            title, subtitle, hint, textFieldValue, enabled, info, selection,
            checkedChangedAdType, onTextFieldValueChange, onEnabledChange, onAddInfoItem,
            onRemoveInfoItem, onDismiss, onConfirm
        )
    }
}
