package com.landelio.noty.notepad.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.landelio.noty.notepad.models.Config;
import com.landelio.noty.notepad.models.NoteHist;
import com.landelio.noty.notepad.models.SyncConfig;

/**
 * The session: one cached Config and the local change history (SyncConfig), both kept as Gson
 * JSON in SharedPreferences. All members are synchronized, since callers run on many threads.
 */
public class Data {
    private static final String PREFS = "session";
    private static final Gson gson = new Gson();
    private static Config session;
    private static SyncConfig syncHist;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Loads the stored values afresh, dropping any cached ones (a new application start).
     */
    public static synchronized void load(Context context) {
        session = null;
        syncHist = null;
        getSession(context);
        getSyncHist(context);
    }

    public static synchronized Config getSession(Context context) {
        if (session == null) {
            session = gson.fromJson(prefs(context).getString("config", null), Config.class);
            if (session == null) session = new Config();
        }
        return session;
    }

    public static synchronized void save(Context context) {
        prefs(context).edit().putString("config", gson.toJson(getSession(context))).apply();
    }

    public static synchronized SyncConfig getSyncHist(Context context) {
        if (syncHist == null) {
            syncHist = gson.fromJson(prefs(context).getString("sync_hist", null), SyncConfig.class);
            if (syncHist == null) syncHist = new SyncConfig(0, null);
        }
        return syncHist;
    }

    /**
     * Records the latest change of a note (one entry per uid, the newest replaces the older) and
     * bumps the history version, which tells the start that a sync is due.
     */
    public static synchronized void notifySyncHist(Context context, NoteHist.Action action, String uid) {
        SyncConfig hist = getSyncHist(context);
        hist.notes.removeIf(h -> h.note != null && h.note.equals(uid));
        hist.notes.add(new NoteHist(uid, action, System.currentTimeMillis()));
        hist.version++;
        prefs(context).edit().putString("sync_hist", gson.toJson(hist)).apply();
    }
}
