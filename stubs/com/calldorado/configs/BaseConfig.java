package com.calldorado.configs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the caller SDK's config holders (not the SDK's code): each holder keeps its values
 * in its own SharedPreferences file and reads them back when it is created.
 */
public class BaseConfig {
    public final SharedPreferences preferences;

    public BaseConfig(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Stores one value under key. persist=false keeps it in memory only; sync (sending the
     * change to the SDK's server) has no server here.
     */
    public void save(String key, Object value, boolean persist, boolean sync) {
        if (!persist) return;
        SharedPreferences.Editor e = preferences.edit();
        if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value == null) e.remove(key);
        else e.putString(key, value.toString());
        e.apply();
    }
}
