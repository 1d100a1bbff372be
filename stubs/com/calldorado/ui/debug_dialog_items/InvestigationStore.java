package com.calldorado.ui.debug_dialog_items;

import android.content.Context;

/** Stand-in for the caller SDK's investigation log: the time of a named moment, stored. */
public class InvestigationStore {
    public static void saveTimestamp(Context context, String key) {
        context.getSharedPreferences("investigation_prefs", Context.MODE_PRIVATE).edit().putLong(key, System.currentTimeMillis()).apply();
    }
}
