package com.calldorado.ui.aftercall.reengagement.database.dao;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the caller SDK's re-engagement store: each event is kept as one line in SharedPreferences. */
public class EventDao {
    private final SharedPreferences prefs;

    private EventDao(Context context) {
        prefs = context.getSharedPreferences("cdo_events", Context.MODE_PRIVATE);
    }

    public static EventDao getInstance(Context context) {
        return new EventDao(context.getApplicationContext());
    }

    public synchronized void insertEvent(EventModel event) {
        String all = prefs.getString("events", "");
        prefs.edit().putString("events", all.isEmpty() ? event.toString() : all + "\n" + event).apply();
    }
}
