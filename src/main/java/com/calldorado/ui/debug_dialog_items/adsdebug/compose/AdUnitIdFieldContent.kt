package com.calldorado.ui.debug_dialog_items.adsdebug.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class AdUnitIdFieldContent(
    private val title: String,
    private val value: String,
    private val enabled: Boolean,
    private val onValueChange: kotlin.jvm.functions.Function1<String, Unit>,
    private val onDone: kotlin.jvm.functions.Function1<String, Unit>
) : Function2<Composer, Int, Unit> {
    /**
     * p2 is not used; the flags passed on are always derived from 7, whatever the caller sends.
     */
    override fun invoke(p1: Composer, p2: Int) {
        renderAdUnitIdField(title, value, enabled, onValueChange, onDone, p1, updateChangedFlags(7))
    }
}
