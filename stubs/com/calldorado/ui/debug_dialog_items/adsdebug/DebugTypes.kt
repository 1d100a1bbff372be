package com.calldorado.ui.debug_dialog_items.adsdebug

import com.calldorado.R

/*
 * Stand-ins for the caller SDK's ads-debug model (not the SDK's code): the ad types a slot can
 * show, the loading modes, the switches and slots, the screen state and the defaults.
 */

enum class DebugAdType(val displayName: String, val iconRes: Int) {
    APPLOVIN_NATIVE("AppLovin native", R.drawable.cdo_ic_ad_applovin),
    APPLOVIN_MREC("AppLovin MREC", R.drawable.cdo_ic_ad_applovin),
    GAM_NATIVE("GAM native", R.drawable.cdo_ic_ad_gam),
    GAM_MREC("GAM MREC", R.drawable.cdo_ic_ad_gam),
    AdMob("AdMob", R.drawable.cdo_ic_ad_admob),
    Null("None", R.drawable.cdo_ic_ad_none);

    companion object {
        /** The type whose name is value, ignoring case; null for null or an unknown name. */
        fun fromValue(value: String?): DebugAdType? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}

enum class DebugItemScreen { SEQUENTIAL, PARALLEL }

enum class DebugSwitch { ENABLED, DISABLED }

enum class DebugAdSlot { PRIMARY, SECONDARY }

/** The ad loading mode picked in the settings dialog. */
typealias DebugSelection = DebugItemScreen

data class DebugItemGroup(
    val debugLog: String = "",
    val loadMode: DebugItemScreen = DebugItemScreen.SEQUENTIAL,
    val autoRefresh: Boolean = false,
    val testModeEnabled: Boolean = false,
    val debugEnabled: Boolean = false,
    val loggingEnabled: Boolean = false,
    val overrideEnabled: Boolean = false,
    val forceReload: Boolean = false,
    val primaryAdId: String = "",
    val secondaryAdId: String = "",
    val dfpId: String = "",
    val tertiaryAdId: String = "",
    val applovinNativeId: String = "",
    val applovinBannerId: String = "",
    val applovinMediumId: String = "",
    val admobNativeId: String = "",
    val admobId: String = "",
    val adSize: DebugAdType = DebugAdType.Null,
    val adSizeAlt: DebugAdType = DebugAdType.Null,
    val preloadAmount: String = "",
    val failThreshold: String = "",
    val backFillDelay: String = "",
    val initialBackFillDelay: String = "",
    val isPreloadEnabled: Boolean = false
)

data class AdsDebugDefaults(
    val defaultPrimaryAdId: String = "",
    val defaultSecondaryAdId: String = "",
    val defaultDfpId: String = "",
    val defaultTertiaryAdId: String = "",
    val defaultAutoRefresh: Boolean = true,
    val sequentialLoading: Boolean = true
)

/** What the ads debug screen reads besides the provider's own members. */
interface AdsDebugItem {
    val defaultConfig: AdsDebugDefaults get() = AdsDebugDefaults()
}
