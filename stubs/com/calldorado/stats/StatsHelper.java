package com.calldorado.stats;

import android.content.Context;

/** Stand-in for the caller SDK's usage tracker; the event goes to the stats log. */
public class StatsHelper {
    public static void track(Context context, String event) {
        StatsReceiver.broadcastStats(context, "track " + event, null);
    }
}
