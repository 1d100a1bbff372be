/*
 * The three windows are read once at construction, and any key that is not stored reads as 0.
 */
package com.calldorado.configs;

import android.content.Context;

/** Stand-in for the caller SDK's ad config: the accidental-click windows (ms). */
public class AdConfig extends BaseConfig {
    public final long timeForAccidentalAdClick, timeForAccidentalAdClickOne, timeForAccidentalAdClickTwo;

    public AdConfig(Context context) {
        super(context, "cdo_config_ad");
        timeForAccidentalAdClick = preferences.getLong("timeForAccidentalAdClick", 0);
        timeForAccidentalAdClickOne = preferences.getLong("timeForAccidentalAdClickOne", 0);
        timeForAccidentalAdClickTwo = preferences.getLong("timeForAccidentalAdClickTwo", 0);
    }
}
