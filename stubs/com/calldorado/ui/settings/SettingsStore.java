package com.calldorado.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the caller SDK's user settings (not the SDK's code): when call information shows,
 * stored in SharedPreferences; everything is on until the user turns it off.
 */
public class SettingsStore {
    public static final String[] KEYS = {"wic", "missedCall", "completed", "noAnswer", "unknown"};
    private final SharedPreferences prefs;

    private SettingsStore(Context context) {
        prefs = context.getSharedPreferences("cdo_settings", Context.MODE_PRIVATE);
    }

    public static SettingsStore getInstance(Context context) {
        return new SettingsStore(context.getApplicationContext());
    }

    public boolean get(String key) { return prefs.getBoolean(key, true); }
    public void set(String key, boolean on) { prefs.edit().putBoolean(key, on).apply(); }

    /** Disabled once every kind of call information is off. */
    public boolean isDisabled() {
        for (String k : KEYS) if (get(k)) return false;
        return true;
    }

    public boolean isWicEnabled() { return get("wic"); }
    public boolean isMissedCallEnabled() { return get("missedCall"); }
    public boolean isCompletedEnabled() { return get("completed"); }
    public boolean isNoAnswerEnabled() { return get("noAnswer"); }
    public boolean isUnknownEnabled() { return get("unknown"); }

    @Override
    public String toString() {
        return "SettingsStore" + prefs.getAll();
    }
}
