/*
 * Captures every value and callback of the ads settings dialog so it can be drawn later through a
 * parameterless composable invoke. The four text settings each pair with their own string change
 * callback, and the preload flag pairs with a Boolean toggle. The loading type list comes with a
 * DebugSelection for the current pick and a string callback for changes. onDismissRequest is the
 * only parameterless callback.
 */
package com.calldorado.ui.debug_dialog_items.adsdebug.compose

import androidx.compose.runtime.Composable
import com.calldorado.ui.debug_dialog_items.adsdebug.DebugSelection

internal class AdsSettingsDialogContent(
    private val preloadAmount: String,
    private val failThreshold: String,
    private val backFillDelay: String,
    private val initialBackFillDelay: String,
    private val isPreloadEnabled: Boolean,
    private val adLoadingTypeList: List<String>,
    private val selectedAdLoadingType: DebugSelection,
    private val onPreloadAmountChanged: Function1<String, Unit>,
    private val onFailThresholdChanged: Function1<String, Unit>,
    private val onBackFillDelayChanged: Function1<String, Unit>,
    private val onInitialBackFillDelayChanged: Function1<String, Unit>,
    private val onIsPreloadEnabledToggle: Function1<Boolean, Unit>,
    private val onAdLoadingTypeChanged: Function1<String, Unit>,
    private val onDismissRequest: Function0<Unit>,
    private val changed: Int
) {
    /** Draws the settings dialog with the captured values; changed is not needed by plain Compose code. */
    @Composable
    operator fun invoke() {
        // Arguments are passed in the constructor's order, with every one passed except changed.
        renderAdsSettingsDialog(
            preloadAmount, failThreshold, backFillDelay, initialBackFillDelay, isPreloadEnabled,
            adLoadingTypeList, selectedAdLoadingType, onPreloadAmountChanged, onFailThresholdChanged,
            onBackFillDelayChanged, onInitialBackFillDelayChanged, onIsPreloadEnabledToggle,
            onAdLoadingTypeChanged, onDismissRequest
        )
    }
}
