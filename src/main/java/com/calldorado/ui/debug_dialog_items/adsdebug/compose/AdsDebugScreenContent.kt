package com.calldorado.ui.debug_dialog_items.adsdebug.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.calldorado.ui.debug_dialog_items.adsdebug.AdDebugViewModel

internal class AdsDebugScreenContent(
    private val viewModel: AdDebugViewModel
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming p2 is ignored; the flags passed on are always derived from 1.
     */
    override fun invoke(p1: Composer, p2: Int) {
        renderAdsDebugScreen(viewModel, p1, updateChangedFlags(1))
    }
}
