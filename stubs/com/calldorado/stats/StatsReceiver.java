package com.calldorado.stats;

import android.content.Context;

import com.calldorado.log.Logger;

/**
 * Stand-in for the caller SDK's stats sender (not the SDK's code): there is no stats server, so
 * each event is written to the log.
 */
public class StatsReceiver {
    private static void send(Context context, String event) {
        Logger.debug("StatsReceiver", "stat: " + event);
    }

    public static void broadcastStats(Context context, String event, Object extra) { send(context, event); }
    public static void broadcastInactiveUserPing(Context context) { send(context, "inactive_user_ping"); }
    public static void broadCastIdleEnd(Context context) { send(context, "idle_end"); }
    public static void broadCastRinging(Context context) { send(context, "ringing"); }
    public static void broadCastDontStartActivity(Context context) { send(context, "dont_start_activity"); }
    public static void broadCastAfterCallClickEvent(Context context, String event) { send(context, event); }
    public static void broadCastSettingsClickEvents(Context context, String event) { send(context, event); }
    public static void broadcastLiveNewsStats(Context context, String event, String categoryId) { send(context, event + " " + categoryId); }
}
