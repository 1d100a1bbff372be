package com.calldorado.ui.debug_dialog_items.adsdebug.compose

import com.calldorado.ui.debug_dialog_items.adsdebug.AdDebugAction
import com.calldorado.ui.debug_dialog_items.adsdebug.DebugAdType
import com.calldorado.ui.debug_dialog_items.adsdebug.DebugItemScreen
import com.calldorado.ui.debug_dialog_items.adsdebug.DebugSelection

// kind picks which action the received value is wrapped in, or whether it is passed on as is
internal class AdDebugActionDispatcher(
    private val function: Function1<Any?, Unit>,
    private val kind: Int
) : Function1<Any?, Unit> {
    /**
     * value is cast without a check to the type the chosen action needs, so a null or wrongly typed
     * value throws rather than being dropped.
     */
    override fun invoke(value: Any?) {
        // Any kind outside 0 to 23, negatives included, forwards value as a bare Boolean.
        when (kind) {
            0 -> function(AdDebugAction.SetTypedValue(value as DebugAdType))
            1 -> function(AdDebugAction.UpdateLabel(value as String))
            2 -> function(AdDebugAction.UpdateDescription(value as String))
            3 -> function(AdDebugAction.UpdateHint(value as String))
            4 -> function(AdDebugAction.UpdateInput(value as String))
            // Kinds 5 and 6 forward the raw value unwrapped, so function must accept a bare String
            // or Boolean.
            5 -> function(value as String)
            6 -> function(value as Boolean)
            7 -> function(AdDebugAction.SetEnabled(value as Boolean))
            8 -> function(AdDebugAction.SetSelection(value as DebugSelection))
            9 -> function(AdDebugAction.SelectAdType(value as DebugItemScreen))
            10 -> function(AdDebugAction.MainValueChanged(value as String))
            11 -> function(AdDebugAction.MainToggled(value as Boolean))
            12 -> function(AdDebugAction.AltValueChanged(value as String))
            13 -> function(AdDebugAction.AltToggled(value as Boolean))
            14 -> function(AdDebugAction.FallbackValueChanged(value as String))
            15 -> function(AdDebugAction.FallbackToggled(value as Boolean))
            16 -> function(AdDebugAction.TestValueChanged(value as String))
            17 -> function(AdDebugAction.TestToggled(value as Boolean))
            18 -> function(AdDebugAction.CustomValueChanged(value as String))
            19 -> function(AdDebugAction.CustomToggled(value as Boolean))
            // Kinds 20 to 23 likewise forward the raw String unwrapped.
            20 -> function(value as String)
            21 -> function(value as String)
            22 -> function(value as String)
            23 -> function(value as String)
            else -> function(value as Boolean)
        }
    }
}
