package com.calldorado.configs;

import android.content.Context;

/** Stand-in for the caller SDK's history config: when the last call was committed. */
public class HistoryConfig extends BaseConfig {
    public long lastCallCommitted;

    public HistoryConfig(Context context) {
        super(context, "cdo_config_history");
        lastCallCommitted = preferences.getLong("lastCallCommited", 0);
    }
}
