/*
 * Adapts a no-argument callback into sending one AdDebugAction to function, with the action chosen
 * once by kind.
 */
package com.calldorado.ui.debug_dialog_items.adsdebug.compose

import com.calldorado.ui.debug_dialog_items.adsdebug.AdDebugAction

// kind picks which parameterless action is sent
internal class AdDebugResetActionInvoker(
    private val function: Function1<in AdDebugAction, Unit>,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        // Any kind besides 0 and 1, negatives included, sends DismissAction.
        when (kind) {
            0 -> function(AdDebugAction.ResetAction)
            1 -> function(AdDebugAction.ApplyAction)
            else -> function(AdDebugAction.DismissAction)
        }
    }
}
