package com.calldorado.configs;

import android.content.Context;

/** Stand-in for the caller SDK's system config: init time, wsf, resume and request counters. */
public class SystemConfig extends BaseConfig {
    public long initTiming;
    public boolean wsf, resumeSync;
    public int requestCount;

    public SystemConfig(Context context) {
        super(context, "cdo_config_system");
        initTiming = preferences.getLong("initTiming", 0);
        wsf = preferences.getBoolean("wsf", false);
        resumeSync = preferences.getBoolean("resumeSync", false);
        requestCount = preferences.getInt("requestCount", 0);
    }

    public void setRequestCount(int count) {
        requestCount = count;
        save("requestCount", count, true, false);
    }
}
