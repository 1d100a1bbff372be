package com.calldorado.ui.debug_dialog_items.adsdebug.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.calldorado.ui.debug_dialog_items.adsdebug.DebugAdType

internal class AdProviderTypeSelectorContent(
    private val label: String,
    private val adType: DebugAdType,
    private val options: List<DebugAdType>,
    private val onSelect: kotlin.jvm.functions.Function1<DebugAdType, Unit>,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The flags captured at construction are reused with the lowest bit forced on; p2 from the
     * caller is ignored.
     */
    override fun invoke(p1: Composer, p2: Int) {
        renderAdProviderTypeSelector(label, adType, options, onSelect, p1, updateChangedFlags(changed or 1))
    }
}
