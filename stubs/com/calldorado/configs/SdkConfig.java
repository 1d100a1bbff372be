package com.calldorado.configs;

import android.content.Context;

/** Stand-in for the caller SDK's sdk config: variant, on/off and test flags, init and handshake. */
public class SdkConfig extends BaseConfig {
    public String sdkVariant;
    public boolean sdkInitialized, shouldSendFirstCallAfterUpgradeStat, handshakeDone;
    public int lastAftercallDayNumber;

    public SdkConfig(Context context) {
        super(context, "cdo_config_sdk");
        sdkVariant = preferences.getString("sdkVariant", "native");
        sdkInitialized = preferences.getBoolean("sdkInitialized", false);
        shouldSendFirstCallAfterUpgradeStat = preferences.getBoolean("shouldSendFirstCallAfterUpgradeStat", false);
        handshakeDone = preferences.getBoolean("handshakeDone", false);
        lastAftercallDayNumber = preferences.getInt("lastAftercallDayNumber", -1);
    }

    public boolean isTestMode() {
        return preferences.getBoolean("testMode", false);
    }

    public boolean isEnabled() {
        return preferences.getBoolean("enabled", true);
    }

    public String getClid() {
        return preferences.getString("clid", null);
    }
}
