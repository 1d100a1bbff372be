package com.calldorado.configs;

import android.content.Context;

/** Stand-in for the caller SDK's after-call config: the SMS hold, the WIC flag, the games link. */
public class AftercallConfig extends BaseConfig {
    public int waitForSms;
    public boolean acAfterSearchFromWic;
    public String gameZopUrl;

    public AftercallConfig(Context context) {
        super(context, "cdo_config_aftercall");
        waitForSms = preferences.getInt("willWaitForSms", 0);
        acAfterSearchFromWic = preferences.getBoolean("acAfterSearchFromWic", false);
        gameZopUrl = preferences.getString("gameZopUrl", "https://games.example/");
    }
}
