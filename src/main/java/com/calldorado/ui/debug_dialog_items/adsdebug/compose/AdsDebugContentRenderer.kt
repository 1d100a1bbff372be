package com.calldorado.ui.debug_dialog_items.adsdebug.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.calldorado.ui.debug_dialog_items.adsdebug.AdDebugAction
import com.calldorado.ui.debug_dialog_items.adsdebug.DebugAdType
import com.calldorado.ui.debug_dialog_items.adsdebug.DebugItemGroup

/**
 * Binds group, items and adTypes to a single onAction callback so the content can be drawn again
 * with them.
 */
internal class AdsDebugContentRenderer(
    private val group: DebugItemGroup,
    private val items: List<*>,
    private val adTypes: List<DebugAdType>,
    private val onAction: kotlin.jvm.functions.Function1<AdDebugAction, Unit>
) : Function2<Composer, Int, Unit> {
    /**
     * p2 is ignored; flags always come from 1.
     */
    override fun invoke(p1: Composer, p2: Int) {
        renderAdsDebugContent(group, items, adTypes, onAction, p1, updateChangedFlags(1))
    }
}
