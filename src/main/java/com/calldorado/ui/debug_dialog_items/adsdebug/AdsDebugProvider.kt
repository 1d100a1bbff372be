/*
 * Decides which DebugAdType a debug slot shows. The init block builds an AdManager from the
 * application's configs and the "calldorado.banners" preferences; resolveAdType first takes a slot
 * override from CalldoradoDebugConfig, otherwise maps the network configured for the
 * completedBannerKey unit by name prefix and ad size.
 */
package com.calldorado.ui.debug_dialog_items.adsdebug

import android.content.Context
import com.calldorado.CalldoradoApplication
import com.calldorado.ad.AdManager
import com.calldorado.configs.AftercallConfig
import com.calldorado.configs.CalldoradoDebugConfig

class AdsDebugProvider(val context: Context): AdsDebugItem {
    val debugConfig: CalldoradoDebugConfig
    val aftercallConfig: AftercallConfig
    val completedBannerKey: String
    val adManager: AdManager

    init {
        val application = CalldoradoApplication.getInstance(context)
        val configs = application.configs
        val hostAppConfig = configs.getHostAppConfig()
        debugConfig = configs.getDebugConfig()
        aftercallConfig = configs.aftercallConfig()

        val sp = context.getSharedPreferences("calldorado.banners", Context.MODE_PRIVATE)

        completedBannerKey = "completed_in_phonebook_business_bottom"
        adManager = AdManager(
            application,
            sp,
            hostAppConfig,
            debugConfig,
            aftercallConfig
        )
    }
    /**
     * Slot ordinal 0 reads primaryAdTypeOverride, any other ordinal reads secondaryAdTypeOverride;
     * the same ordinal indexes adNetworks, so ordinal 1 picks the second network.
     */
    fun resolveAdType(slot: DebugAdSlot): DebugAdType {
        val slotIndex = slot.ordinal

        // A debug override for the slot wins over the configured ad network
        val override = if (slotIndex == 0) {
            DebugAdType.fromValue(debugConfig.primaryAdTypeOverride)
        } else {
            DebugAdType.fromValue(debugConfig.secondaryAdTypeOverride)
        }
        if (override != null) return override


        val unit = adManager.adUnits().firstOrNull { it.unitKey == completedBannerKey }
        // Yields Null when the unit is absent or has fewer than slotIndex + 1 networks.
        val config = unit?.adNetworks?.getOrNull(slotIndex) ?: return DebugAdType.Null

        return when {
            // Prefixes are tested in order and the first match wins; AdMob ignores adSize.
            config.networkName.startsWith("applovin") -> when (config.adSize) {
                "NATIVE" -> DebugAdType.APPLOVIN_NATIVE
                "MEDIUM_RECTANGLE" -> DebugAdType.APPLOVIN_MREC
                else -> DebugAdType.Null
            }
            config.networkName.startsWith("dfp") -> when (config.adSize) {
                "NATIVE" -> DebugAdType.GAM_NATIVE
                "MEDIUM_RECTANGLE" -> DebugAdType.GAM_MREC
                else -> DebugAdType.Null
            }
            config.networkName.startsWith("admob") -> DebugAdType.AdMob
            else -> DebugAdType.Null
        }
    }
}
