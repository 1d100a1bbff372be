/*
 * Reads and writes the whole widget map as one JSON string under the key "data" in the "widgets"
 * preferences.
 */
package com.landelio.noty.notepad.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * The home-screen widget map (widget id to note id), kept as Gson JSON in SharedPreferences.
 */
public class DataUtils {
    private static final String PREFS = "widgets";

    public static synchronized Map<Integer, Long> getWidgetData(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("data", null);
        // JSON object keys are strings. The TypeToken makes Gson parse them back to Integer and
        // the values to Long. With no stored string fromJson gives null.
        Map<Integer, Long> map = new Gson().fromJson(json, new TypeToken<HashMap<Integer, Long>>() {}.getType());
        // A missing or empty store gives a new empty map, never null.
        return map == null ? new HashMap<>() : map;
    }

    public static synchronized void saveWidgetData(Context context, Map<Integer, Long> data) {
        // The stored map is replaced whole, so callers change the map they read and pass it all
        // back. apply writes to disk in the background.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("data", new Gson().toJson(data)).apply();
    }
}
