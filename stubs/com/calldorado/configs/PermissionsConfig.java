package com.calldorado.configs;

import android.content.Context;

/** Stand-in for the caller SDK's permissions config: the US "do not sell" opt-out, stored. */
public class PermissionsConfig extends BaseConfig {

    public PermissionsConfig(Context context) {
        super(context, "cdo_config_permissions");
    }

    public boolean isOptedOut() {
        return preferences.getBoolean("isOptedOut", false);
    }

    public void setOptedOut(boolean optedOut) {
        save("isOptedOut", optedOut, true, false);
    }
}
