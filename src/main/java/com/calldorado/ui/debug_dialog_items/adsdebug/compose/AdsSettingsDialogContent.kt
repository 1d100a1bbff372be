package com.calldorado.ui.debug_dialog_items.adsdebug.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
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
    private val info: List<*>,
    private val selection: DebugSelection,
    private val checkedChangedAdType: kotlin.jvm.functions.Function1<DebugAdType?, Unit>,
    private val onTextFieldValueChange: kotlin.jvm.functions.Function1<String, Unit>,
    private val onEnabledChange: kotlin.jvm.functions.Function1<Boolean, Unit>,
    private val onAddInfoItem: kotlin.jvm.functions.Function1<String, Unit>,
    private val onRemoveInfoItem: kotlin.jvm.functions.Function1<String, Unit>,
    private val onDismiss: kotlin.jvm.functions.Function1<String, Unit>,
    private val onConfirm: kotlin.jvm.functions.Function0<Unit>,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * p2 is ignored; changed is reused with its lowest bit forced on. info is untyped here, so its
     * elements are not checked.
     */
    override fun invoke(p1: Composer, p2: Int) {
        renderAdsSettingsDialog(
            title, subtitle, hint, textFieldValue, enabled, info, selection,
            checkedChangedAdType, onTextFieldValueChange, onEnabledChange, onAddInfoItem,
            onRemoveInfoItem, onDismiss, onConfirm, p1, updateChangedFlags(changed or 1)
        )
    }
}
