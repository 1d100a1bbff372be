package com.calldorado.ui.debug_dialog_items.adsdebug.compose

import androidx.compose.runtime.Composable

internal class AdUnitIdFieldContent(
    private val title: String,
    private val value: String,
    private val enabled: Boolean,
    private val onValueChange: Function1<String, Unit>,
    private val onDone: Function1<Boolean, Unit>
) {
    /** Draws the ad unit id field with the captured values. */
    @Composable
    operator fun invoke() {
        renderAdUnitIdField(title, value, enabled, onValueChange, onDone)
    }
}
