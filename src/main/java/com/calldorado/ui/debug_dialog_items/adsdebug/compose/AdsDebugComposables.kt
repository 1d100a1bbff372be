/*
 * Draws an ads debug screen in Jetpack Compose from a DebugItemGroup state held by
 * AdDebugViewModel, and sends every user input back as an AdDebugAction through one onAction
 * callback. renderAdsDebugScreen collects the view model's state and passes plain values to
 * renderAdsDebugContent. That composable lays out two provider selectors, action buttons and an
 * optional settings dialog. The text fields, checkboxes and dropdowns never change the state
 * themselves: they show the values they are given and only report edits, so what they display
 * changes only when the view model emits a new state. The only local state is whether a dialog or
 * dropdown is open, held with remember.
 */
package com.calldorado.ui.debug_dialog_items.adsdebug.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.calldorado.ui.debug_dialog_items.adsdebug.AdDebugViewModel
import com.calldorado.ui.debug_dialog_items.adsdebug.AdDebugAction as AdsSdkDebugActions
import com.calldorado.ui.debug_dialog_items.adsdebug.DebugAdType
import com.calldorado.ui.debug_dialog_items.adsdebug.DebugItemGroup
import com.calldorado.ui.debug_dialog_items.adsdebug.DebugItemScreen

@Composable
fun renderAdsDebugScreen(viewModel: AdDebugViewModel) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED by
    // default, and reading value here recomposes this function on each new emission.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // viewModel.adSizes is passed as the provider list and the names of adTypes become the
    // loading-type strings; the function reference viewModel::onAction gives all children one
    // route for actions.
    renderAdsDebugContent(uiState.value, viewModel.adSizes, viewModel.adTypes.map { it.name }, viewModel::onAction)
}

@Composable
fun renderAdsDebugContent(
    state: DebugItemGroup,
    listOfAdProviderTypes: List<DebugAdType>,
    listOfAdLoadingTypes: List<String>,
    onAction: (AdsSdkDebugActions) -> Unit
) {
    // It starts false, so the dialog stays hidden until the settings button is tapped; remember
    // keeps it across recompositions, but not across a configuration change.
    var showAdSettingsDialog by remember { mutableStateOf(false) }

    // verticalScroll lets the column grow past the screen height, which the fixed 500 dp card at
    // the bottom makes likely.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp, bottom = 5.dp, top = 10.dp)
        ) {
        }
        // The shown choice comes from state.adSize, and a pick is only reported through
        // ChangePrimaryProvider, so the label changes after the view model emits an updated state.
        renderAdProviderTypeSelector("Primary provider", state.adSize, listOfAdProviderTypes) {
            onAction(AdsSdkDebugActions.ChangePrimaryProvider(it))
        }
        // It uses the same list as the primary selector but is bound to state.adSizeAlt and
        // ChangeSecondaryProvider, so the two choices are independent.
        renderAdProviderTypeSelector(
            "Secondary provider", state.adSizeAlt,
            listOfAdProviderTypes
        ) {
            onAction(AdsSdkDebugActions.ChangeSecondaryProvider(it))
        }
        //Opens the ad settings dialog
        Button(
            onClick = { showAdSettingsDialog = true }, modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 5.dp)
                .fillMaxWidth()
        ) {

        }
        //Buttons
        Button(
            onClick = { onAction(AdsSdkDebugActions.LoadAd) },
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 5.dp)
                .fillMaxWidth()
        ) {

        }
        Button(
            onClick = { onAction(AdsSdkDebugActions.ShowAd) },
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 5.dp)
                .fillMaxWidth()
        ) {

        }
        Button(
            onClick = { onAction(AdsSdkDebugActions.ClearAd) },
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 5.dp)
                .fillMaxWidth()
        ) {

        }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(500.dp)
                .padding(start = 10.dp, end = 10.dp, bottom = 10.dp, top = 5.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.LightGray
            )
        ) {

        }
    }

    // The dialog sits outside the Column and is composed only while the flag is true, so its own
    // remembered dropdown state is discarded on close and reset on each opening.
    if (showAdSettingsDialog) {
        // The arguments are positional and must follow renderAdsSettingsDialog's parameter order.
        // The six lambdas map, in order, to preload amount, fail threshold, backfill delay,
        // initial backfill delay, preload toggle and loading type. Swapping two String lambdas
        // would still compile but would route edits to the wrong action.
        renderAdsSettingsDialog(
            state.preloadAmount,
            state.failThreshold,
            state.backFillDelay,
            state.initialBackFillDelay,
            state.isPreloadEnabled,
            listOfAdLoadingTypes,
            state.loadMode,
            {
                // The raw text is sent unparsed, so an empty or non-numeric entry reaches the view
                // model as typed.
                onAction(AdsSdkDebugActions.ChangePreloadAmount(it))
            },
            {
                onAction(AdsSdkDebugActions.ChangeFailThreshold(it))
            },
            {
                onAction(AdsSdkDebugActions.ChangeBackfillDelay(it))
            },
            {
                onAction(AdsSdkDebugActions.ChangeInitialBackfillDelay(it))
            },
            {
                onAction(AdsSdkDebugActions.ToggleIsPreload(it))
            },
            {
                onAction(AdsSdkDebugActions.ChangeIndividualAdUnitIdLoadingType(it))
            },
        ) {
            // This trailing lambda is onDismissRequest and only hides the dialog; edits were
            // already sent on each keystroke, so nothing is undone.
            showAdSettingsDialog = false
        }
    }
}

/**
 * A stateless form in which each TextField shows the value it was given and forwards every
 * keystroke. Typed characters appear only if the caller feeds the updated string back in, as
 * renderAdsDebugContent does through the view model state.
 */
@Composable
fun renderAdsSettingsDialog(
    preloadAmount: String,
    failThreshold: String,
    backFillDelay: String,
    initialBackFillDelay: String,
    isPreloadEnabled: Boolean,
    adLoadingTypeList: List<String>,
    selectedAdLoadingType: DebugItemScreen,
    onPreloadAmountChanged: (String) -> Unit,
    onFailThresholdChanged: (String) -> Unit,
    onBackFillDelayChanged: (String) -> Unit,
    onInitialBackFillDelayChanged: (String) -> Unit,
    onIsPreloadEnabledToggle: (Boolean) -> Unit,
    onAdLoadingTypeChanged: (String) -> Unit,
    onDismissRequest: () -> Unit
) {
    // The open state of the dropdown, local to this dialog.
    val showDropDown = remember { mutableStateOf(false) }
    // A back press or a tap outside calls onDismissRequest; the dialog stays up until the caller
    // stops composing it.
    Dialog(
        onDismissRequest = {
            onDismissRequest()
        }
    ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp)) {
            //Preload amount
            TextField(value = preloadAmount, onValueChange = { onPreloadAmountChanged(it) })
            //Fail threshold amount
            TextField(value = failThreshold, onValueChange = { onFailThresholdChanged(it) })
            //Backfill delay millis
            TextField(value = backFillDelay, onValueChange = { onBackFillDelayChanged(it) })
            //Initial backfill delay millis
            TextField(value = initialBackFillDelay, onValueChange = { onInitialBackFillDelayChanged(it) })
            //Is preload
            Checkbox(checked = isPreloadEnabled, onCheckedChange = { onIsPreloadEnabledToggle(it) })
            //Loading type dropdown
            Button(onClick = { showDropDown.value = true }) {
                // The label uses toString of the DebugItemScreen while the menu offers plain
                // strings, so it changes only when the caller passes a new selectedAdLoadingType.
                Text(selectedAdLoadingType.toString())
            }
            DropdownMenu(
                expanded = showDropDown.value,
                onDismissRequest = { showDropDown.value = false }
            ) {
                // Each item sends its string and closes the menu; an empty list gives an empty
                // menu, and duplicate strings appear twice and send the same value.
                adLoadingTypeList.forEach { loadingType ->
                    DropdownMenuItem(
                        text = { Text(text = loadingType) },
                        onClick = {
                            onAdLoadingTypeChanged(loadingType)
                            showDropDown.value = false
                        }
                    )
                }
            }
        }
    }
}

/**
 * weight(1f) gives the text field the width left over after the checkbox, so the checkbox stays
 * visible; a null title becomes an empty label through orEmpty.
 */
@Composable
fun renderAdUnitIdField(
    title: String?,
    adUnitId: String,
    isPreload: Boolean,
    onAdUnitIdChange: (String) -> Unit,
    onShouldFillCheckBoxToggle: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(10.dp),
        horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
    ) {
        TextField(value = adUnitId, onValueChange = { onAdUnitIdChange(it) },
            modifier = Modifier.weight(1f), label = { Text(title.orEmpty()) })

        Checkbox(checked = isPreload, onCheckedChange = { onShouldFillCheckBoxToggle(it) })
    }
}

/**
 * A card with a button that shows the current provider's name and icon and opens a menu of all
 * providers; a pick is only reported, never stored here.
 */
@Composable
fun renderAdProviderTypeSelector(
    title: String?,
    selectedAdProviderType: DebugAdType,
    listOfAdProviderTypes: List<DebugAdType>,
    onAdProviderTypeChange: (DebugAdType) -> Unit
) {
    // Each selector instance has its own flag, so the primary and secondary menus open
    // independently.
    val isDropdownVisible = remember { mutableStateOf(false) }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, end = 10.dp, bottom = 5.dp, top = 10.dp)
    ) {
        Text(title.orEmpty())
        Button(
            onClick = { isDropdownVisible.value = true }, modifier = Modifier
                .padding(horizontal = 5.dp, vertical = 5.dp)
                .fillMaxWidth(0.8f)
        ) {
            Text(selectedAdProviderType.displayName)
            // painterResource resolves iconRes, so each DebugAdType must carry a valid drawable
            // resource id.
            Image(
                painter = painterResource(selectedAdProviderType.iconRes),
                contentDescription = "",
                alignment = Alignment.Center,
                modifier = Modifier.size(24.dp, 24.dp)
            )
        }
        DropdownMenu(
            expanded = isDropdownVisible.value,
            onDismissRequest = { isDropdownVisible.value = false }
        ) {
            // Tapping an item reports that provider and closes the menu; the button keeps showing
            // the old provider until selectedAdProviderType changes.
            listOfAdProviderTypes.forEach { adType ->
                DropdownMenuItem(
                    text = { Text(text = adType.displayName) },
                    onClick = {
                        onAdProviderTypeChange(adType)
                        isDropdownVisible.value = false
                    },
                    leadingIcon = {
                        Image(
                            painter = painterResource(adType.iconRes),
                            contentDescription = "", modifier = Modifier.size(24.dp)
                        )
                    }
                )
            }
        }
    }
}
