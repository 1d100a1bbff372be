/*
 * Declares the messages the ads debug screen passes to AdDebugViewModel.onAction, each a subtype
 * of one interface carrying at most a single string, boolean or enum value. Provider changes, the
 * preload and backfill fields and the loading type become state changes in the view model, while
 * every other action falls through to a debug log line.
 */
package com.calldorado.ui.debug_dialog_items.adsdebug

/**
 * The interface is not sealed, so a when over it cannot be exhaustive and onAction needs its else
 * branch; a new subtype compiles without being handled and ends up only logged.
 */
interface AdDebugAction {
    /**
     * None of these classes is a data class, so two instances with equal values are not equal, and
     * the logged text shows the class name and a hash rather than the value.
     */
    class SetLabelKey(val keyValue: String) : AdDebugAction
    class SetIdKey(val keyValue: String) : AdDebugAction
    class SetValueKey(val value: String) : AdDebugAction
    object ResetKey : AdDebugAction
    class SetBooleanFlag(val flag: Boolean) : AdDebugAction
    class SetActiveFlag(val flag: Boolean) : AdDebugAction
    class SetEnabledFlag(val flag: Boolean) : AdDebugAction
    class SetTextValue(val value: String) : AdDebugAction
    class SetVisibleFlag(val flag: Boolean) : AdDebugAction
    class SetRoutingValue(val value: String) : AdDebugAction
    class SetToggleFlag(val flag: Boolean) : AdDebugAction
    class SetStringKey(val keyValue: String) : AdDebugAction
    class SetLoadingFlag(val flag: Boolean) : AdDebugAction
    class SetNamedKey(val keyValue: String) : AdDebugAction
    class SetTaggedKey(val keyValue: String) : AdDebugAction
    class SelectAdType(val type: DebugItemScreen) : AdDebugAction
    object ResetAction : AdDebugAction
    class SetTypedKey(val typeValue: DebugAdType) : AdDebugAction
    class SetTypedValue(val typeValue: DebugAdType) : AdDebugAction
    object ClearAllAction : AdDebugAction
    class SetContentValue(val value: String) : AdDebugAction
    class UpdateLabel(val value: String) : AdDebugAction
    class UpdateDescription(val value: String) : AdDebugAction
    class UpdateHint(val value: String) : AdDebugAction
    class UpdateInput(val value: String) : AdDebugAction
    class SetEnabled(val flag: Boolean) : AdDebugAction
    class SetSelection(val selection: DebugSelection) : AdDebugAction
    class MainValueChanged(val value: String) : AdDebugAction
    class MainToggled(val flag: Boolean) : AdDebugAction
    class AltValueChanged(val value: String) : AdDebugAction
    class AltToggled(val flag: Boolean) : AdDebugAction
    class FallbackValueChanged(val value: String) : AdDebugAction
    class FallbackToggled(val flag: Boolean) : AdDebugAction
    class TestValueChanged(val value: String) : AdDebugAction
    class TestToggled(val flag: Boolean) : AdDebugAction
    class CustomValueChanged(val value: String) : AdDebugAction
    class CustomToggled(val flag: Boolean) : AdDebugAction
    object ApplyAction : AdDebugAction
    object DismissAction : AdDebugAction
    /**
     * The actions the ads debug screen sends (it names this type AdsSdkDebugActions).
     */
    class ChangePrimaryProvider(val type: DebugAdType) : AdDebugAction
    class ChangeSecondaryProvider(val type: DebugAdType) : AdDebugAction
    object LoadAd : AdDebugAction
    object ShowAd : AdDebugAction
    object ClearAd : AdDebugAction
    /**
     * The preload, threshold and delay values stay strings here and are stored in state unparsed.
     */
    class ChangePreloadAmount(val value: String) : AdDebugAction
    class ChangeFailThreshold(val value: String) : AdDebugAction
    class ChangeBackfillDelay(val value: String) : AdDebugAction
    class ChangeInitialBackfillDelay(val value: String) : AdDebugAction
    class ToggleIsPreload(val flag: Boolean) : AdDebugAction
    /**
     * The value must spell a DebugItemScreen constant exactly, such as SEQUENTIAL, because
     * onAction passes it to valueOf, which throws IllegalArgumentException for any other text.
     */
    class ChangeIndividualAdUnitIdLoadingType(val value: String) : AdDebugAction
}
