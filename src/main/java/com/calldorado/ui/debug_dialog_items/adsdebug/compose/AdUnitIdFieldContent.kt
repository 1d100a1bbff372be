/*
 * Captures the field's arguments so the ad unit id field can be drawn later through a
 * parameterless composable invoke.
 */
package com.calldorado.ui.debug_dialog_items.adsdebug.compose

import androidx.compose.runtime.Composable

internal class AdUnitIdFieldContent(
    private val title: String,
    private val adUnitId: String,
    private val isPreload: Boolean,
    private val onAdUnitIdChange: Function1<String, Unit>,
    private val onShouldFillCheckBoxToggle: Function1<Boolean, Unit>
) {
    /** Draws the ad unit id field with the captured values. */
    @Composable
    operator fun invoke() {
        // Values are fixed at construction, so showing new ones needs a new instance.
        renderAdUnitIdField(title, adUnitId, isPreload, onAdUnitIdChange, onShouldFillCheckBoxToggle)
    }
}
