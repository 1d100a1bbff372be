/*
 * Handles a note chosen in NotePickerActivity. With a widget id, the note's id is stored for that
 * widget in the saved widget map, all three note widget types are refreshed, a toast confirms the
 * change and the picker leaves. Without a widget id, on Android 8.0 and later, it asks for a new
 * widget to be pinned, using the provider named by the "WIDGET" extra, and keeps the note id in
 * Const.tempWidget when pinning is supported. In every case the picker finishes. Long presses are
 * ignored.
 */
package com.landelio.noty.notepad.views.activities;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.adapters.BaseNoteAdapter;
import com.landelio.noty.notepad.data.Const;
import com.landelio.noty.notepad.data.DataUtils;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.provider.NoteWidgetProvider;
import com.landelio.noty.notepad.provider.StickyNoteWidgetProvider;
import com.landelio.noty.notepad.provider.TextListWidget;
import com.landelio.noty.notepad.utils.MyIntents;
import com.landelio.noty.notepad.utils.Utils;

import java.util.Map;

class NoteSelectListener implements BaseNoteAdapter.SelectListener {
    final NotePickerActivity activity;

    public NoteSelectListener(NotePickerActivity activity) {
        this.activity = activity;
    }

    @Override // com.landelio.noty.notepad.adapters.BaseNoteAdapter.SelectListener
    public void onSelect(Note note) {
        if (this.activity.widgetId != 0) {
            Map<Integer, Long> widgetData = DataUtils.getWidgetData(this.activity.getApplicationContext());
            // The widget's earlier entry is replaced. For example, widget 12 mapped to note 5 maps
            // to note 9 after note 9 is picked.
            widgetData.remove(Integer.valueOf(this.activity.widgetId));
            widgetData.put(Integer.valueOf(this.activity.widgetId), Long.valueOf(note.getId()));
            // The map is saved before the refreshes, so the providers read the new mapping.
            DataUtils.saveWidgetData(this.activity.getApplicationContext(), widgetData);
            // All note providers are refreshed because the id may belong to any of the widget types.
            Utils.refreshWidgets(this.activity, NoteWidgetProvider.class);
            Utils.refreshWidgets(this.activity, StickyNoteWidgetProvider.class);
            Utils.refreshWidgets(this.activity, TextListWidget.class);
            Toast.makeText(this.activity, R.string.widget_set, Toast.LENGTH_SHORT).show();
            // Moves the whole task behind others before finishing, so the app is not left in the
            // foreground.
            this.activity.moveTaskToBack(true);
            this.activity.finish();
            return;
        }
        // Pinning from inside the app needs API 26 (O). On older versions the picker only
        // finishes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Class<?> providerClass = NoteWidgetProvider.class;
            // A "WIDGET" extra of 3 selects the sticky-note provider and 2 the list widget. Any
            // other value, including the default 1, uses the normal one.
            if (this.activity.getIntent().getIntExtra("WIDGET", 1) == 3) {
                providerClass = StickyNoteWidgetProvider.class;
            } else if (this.activity.getIntent().getIntExtra("WIDGET", 1) == 2) {
                providerClass = TextListWidget.class;
            }
            AppWidgetManager appWidgetManager = this.activity.getSystemService(AppWidgetManager.class);
            ComponentName newWidget = new ComponentName(this.activity, providerClass);
            Intent intent = new Intent(this.activity, providerClass);
            Bundle extras = new Bundle();
            // Const.tempWidget is set only when a pin request is actually made, so a launcher
            // without pin support leaves it untouched.
            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                // The callback is a broadcast to the chosen provider class itself, with empty
                // extras and immutable flags.
                appWidgetManager.requestPinAppWidget(newWidget, extras, PendingIntent.getBroadcast(this.activity, 0, intent, MyIntents.getImmutableFlags()));
                Const.tempWidget = note.getId();
            }
        }
        // This is reached after a pin request, when pinning is unsupported, or on older versions,
        // so a tap always closes the picker.
        this.activity.finish();
    }

    @Override // com.landelio.noty.notepad.adapters.BaseNoteAdapter.SelectListener
    public void onLongSelect(Note note) {
    }
}
