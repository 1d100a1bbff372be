/*
 * Each field is read once when the object is constructed, so a later write to "cdo_config_debug"
 * shows up only in a new instance, while the two override getters read the preferences again on
 * each call.
 */
package com.calldorado.configs;

import android.content.Context;

import com.calldorado.ui.debug_dialog_items.adsdebug.DebugItemScreen;
import com.calldorado.ui.debug_dialog_items.adsdebug.DebugSwitch;

/**
 * Stand-in for the caller SDK's debug config ("cdo_config_debug"): ad unit id overrides, the
 * debug switches and the ad type overrides. A missing id reads as "".
 */
public class CalldoradoDebugConfig extends BaseConfig {
    public String primaryAdId, secondaryAdId, dfpId, tertiaryAdId, applovinNativeId, applovinBannerId,
            applovinMediumId, admobNativeId, admobId, primaryAdTypeOverride, secondaryAdTypeOverride;
    public boolean testModeEnabled, debugEnabled, loggingEnabled, overrideEnabled, forceReload;

    public CalldoradoDebugConfig(Context context) {
        super(context, "cdo_config_debug");
        primaryAdId = preferences.getString("primaryAdId", "");
        secondaryAdId = preferences.getString("secondaryAdId", "");
        dfpId = preferences.getString("dfpId", "");
        tertiaryAdId = preferences.getString("tertiaryAdId", "");
        applovinNativeId = preferences.getString("applovinNativeId", "");
        applovinBannerId = preferences.getString("applovinBannerId", "");
        applovinMediumId = preferences.getString("applovinMediumId", "");
        admobNativeId = preferences.getString("admobNativeId", "");
        admobId = preferences.getString("admobId", "");
        primaryAdTypeOverride = preferences.getString("primaryAdTypeOverride", null);
        secondaryAdTypeOverride = preferences.getString("secondaryAdTypeOverride", null);
        testModeEnabled = preferences.getBoolean("testModeEnabled", false);
        debugEnabled = preferences.getBoolean("debugEnabled", false);
        loggingEnabled = preferences.getBoolean("loggingEnabled", false);
        overrideEnabled = preferences.getBoolean("overrideEnabled", false);
        forceReload = preferences.getBoolean("forceReload", false);
    }

    /** Null when no override is stored. */
    public DebugSwitch autoRefreshOverride() {
        String s = preferences.getString("autoRefreshOverride", null);
        // valueOf throws IllegalArgumentException when the stored text does not name one of the
        // enum's constants.
        return s == null ? null : DebugSwitch.valueOf(s);
    }

    public DebugItemScreen loadModeOverride() {
        String s = preferences.getString("loadModeOverride", null);
        return s == null ? null : DebugItemScreen.valueOf(s);
    }
}
