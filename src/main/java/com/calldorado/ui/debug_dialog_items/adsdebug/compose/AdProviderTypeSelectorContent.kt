package com.calldorado.ui.debug_dialog_items.adsdebug.compose

import androidx.compose.runtime.Composable
import com.calldorado.ui.debug_dialog_items.adsdebug.DebugAdType

internal class AdProviderTypeSelectorContent(
    private val label: String,
    private val adType: DebugAdType,
    private val options: List<DebugAdType>,
    private val onSelect: Function1<DebugAdType, Unit>,
    private val changed: Int
) {
    /** Draws the provider selector with the captured values; changed is not needed by plain Compose code. */
    @Composable
    operator fun invoke() {
        renderAdProviderTypeSelector(label, adType, options, onSelect)
    }
}
