/*
 * Binds a group, a list of ad types, a list of type names and an action callback so that
 * renderAdsDebugContent can be called later without arguments.
 */
package com.calldorado.ui.debug_dialog_items.adsdebug.compose

import androidx.compose.runtime.Composable
import com.calldorado.ui.debug_dialog_items.adsdebug.AdDebugAction
import com.calldorado.ui.debug_dialog_items.adsdebug.DebugAdType
import com.calldorado.ui.debug_dialog_items.adsdebug.DebugItemGroup

internal class AdsDebugContentRenderer(
    private val group: DebugItemGroup,
    private val items: List<DebugAdType>,
    private val adTypes: List<String>,
    private val onAction: Function1<AdDebugAction, Unit>
) {
    /** Draws the content again with the captured values. */
    @Composable
    operator fun invoke() {
        // onAction is handed over as given; this class reads no action itself and holds no
        // changing state.
        renderAdsDebugContent(group, items, adTypes, onAction)
    }
}
