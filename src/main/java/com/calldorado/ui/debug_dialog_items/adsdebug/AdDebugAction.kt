package com.calldorado.ui.debug_dialog_items.adsdebug

/**
 * Each action carries at most one value; the objects take no arguments.
 */
interface AdDebugAction {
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
    /**
     * Carries the same DebugItemScreen enum used for the load mode and listed in adTypes.
     */
    class SelectAdType(val type: DebugItemScreen) : AdDebugAction
    object ResetAction : AdDebugAction
    /**
     * This action and SetTypedValue both carry a DebugAdType, the enum listed in adSizes.
     */
    class SetTypedKey(val typeValue: DebugAdType) : AdDebugAction
    class SetTypedValue(val typeValue: DebugAdType) : AdDebugAction
    object ClearAllAction : AdDebugAction
    class SetContentValue(val value: String) : AdDebugAction
}
