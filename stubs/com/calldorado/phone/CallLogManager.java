package com.calldorado.phone;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;

import com.calldorado.log.Logger;

/**
 * Stand-in for the caller SDK's call-log access (not the SDK's code): waits for the next call-log
 * change and hands its newest entry on once; mutes the microphone through the AudioManager.
 */
public class CallLogManager {
    private static CallLogManager instance;
    private final Context context;

    private CallLogManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CallLogManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) instance = new CallLogManager(context);
        return instance;
    }

    public void registerCallLogObserver(CallStatsHandler handler) {
        context.getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true,
                new ContentObserver(new Handler(Looper.getMainLooper())) {
                    @Override
                    public void onChange(boolean selfChange) {
                        context.getContentResolver().unregisterContentObserver(this);
                        handler.listener.onCallStatsReady(readNewest());
                    }
                });
    }

    /** The newest call-log entry, or null when there is none or it cannot be read. */
    CallLogObject readNewest() {
        try (Cursor c = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.DURATION, CallLog.Calls.TYPE, CallLog.Calls.NUMBER, CallLog.Calls.DATE},
                null, null, CallLog.Calls.DATE + " DESC")) {
            if (c == null || !c.moveToFirst()) return null;
            return new CallLogObject(c.getInt(0), c.getInt(1), c.getString(2), c.getLong(3));
        } catch (RuntimeException e) {
            Logger.debug("CallLogManager", "readNewest: " + e);
            return null;
        }
    }

    public void muteCall2(boolean mute) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setMicrophoneMute(mute);
    }

    public void readCallDetailsFromLog(String number, String name) {
        Logger.debug("CallLogManager", "readCallDetailsFromLog " + number + ", " + name + ": " + readNewest());
    }
}
