/*
 * Wraps a view model so the ads debug screen can be drawn through a parameterless composable call.
 */
package com.calldorado.ui.debug_dialog_items.adsdebug.compose

import androidx.compose.runtime.Composable
import com.calldorado.ui.debug_dialog_items.adsdebug.AdDebugViewModel

internal class AdsDebugScreenContent(
    private val viewModel: AdDebugViewModel
) {
    /** Draws the ads debug screen of viewModel. */
    @Composable
    operator fun invoke() {
        renderAdsDebugScreen(viewModel)
    }
}
