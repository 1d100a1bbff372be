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
     * p1 is cast without a check to the type the chosen action needs, so a null or wrongly typed
     * value throws rather than being dropped.
     */
    override fun invoke(p1: Any?) {
        // Any kind outside 0 to 23, negatives included, forwards p1 as a bare Boolean.
        when (kind) {
            0 -> function(AdDebugAction.SetTypedValue(p1 as DebugAdType))
            1 -> function(AdDebugAction.UpdateLabel(p1 as String))
            2 -> function(AdDebugAction.UpdateDescription(p1 as String))
            3 -> function(AdDebugAction.UpdateHint(p1 as String))
            4 -> function(AdDebugAction.UpdateInput(p1 as String))
            // Kinds 5 and 6 forward the raw value unwrapped, so function must accept a bare String
            // or Boolean.
            5 -> function(p1 as String)
            6 -> function(p1 as Boolean)
            7 -> function(AdDebugAction.SetEnabled(p1 as Boolean))
            8 -> function(AdDebugAction.SetSelection(p1 as DebugSelection))
            9 -> function(AdDebugAction.SelectAdType(p1 as DebugItemScreen))
            10 -> function(AdDebugAction.MainValueChanged(p1 as String))
            11 -> function(AdDebugAction.MainToggled(p1 as Boolean))
            12 -> function(AdDebugAction.AltValueChanged(p1 as String))
            13 -> function(AdDebugAction.AltToggled(p1 as Boolean))
            14 -> function(AdDebugAction.FallbackValueChanged(p1 as String))
            15 -> function(AdDebugAction.FallbackToggled(p1 as Boolean))
            16 -> function(AdDebugAction.TestValueChanged(p1 as String))
            17 -> function(AdDebugAction.TestToggled(p1 as Boolean))
            18 -> function(AdDebugAction.CustomValueChanged(p1 as String))
            19 -> function(AdDebugAction.CustomToggled(p1 as Boolean))
            // Kinds 20 to 23 likewise forward the raw String unwrapped.
            20 -> function(p1 as String)
            21 -> function(p1 as String)
            22 -> function(p1 as String)
            23 -> function(p1 as String)
            else -> function(p1 as Boolean)
        }
    }
}
