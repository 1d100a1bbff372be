package com.calldorado.ui.debug_dialog_items.adsdebug.compose

import androidx.compose.runtime.MutableState

// kind picks whether the flag is set to true or false
internal class FlagSetterAction(
    private val state: MutableState<Boolean>,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        // Kinds 1, 2 and 4 set true; 0, 3 and any other value, negatives included, set false.
        when (kind) {
            0 -> state.value = false
            1 -> state.value = true
            2 -> state.value = true
            3 -> state.value = false
            4 -> state.value = true
            else -> state.value = false
        }
    }
}
