package com.landelio.noty.notepad.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.data.Const;
import com.landelio.noty.notepad.data.DataUtils;
import com.landelio.noty.notepad.models.Note;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shared widget-to-note binding for the note widgets. Subclasses draw the widget by overriding
 * updateAppWidget, which does nothing here.
 */
public class BaseNoteWidgetProvider extends AppWidgetProvider {

  @Override
  public final void onDeleted(Context context, int[] ids) {
    Map<Integer, Long> widgetNotes = DataUtils.getWidgetData(context);
    for (int id : ids) {
      widgetNotes.remove(id);
    }
    DataUtils.saveWidgetData(context, widgetNotes);
  }

  @Override
  public final void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
    Map<Integer, Long> widgetNotes = DataUtils.getWidgetData(context);
    for (int i = 0; i < oldWidgetIds.length; i++) {
      int oldId = oldWidgetIds[i];
      int newId = newWidgetIds[i];
      long noteID = 0L;
      Long boundId = widgetNotes.get(oldId);
      if (boundId != null)
      {
        noteID = boundId;
      }
      if (noteID != 0L) {
        widgetNotes.remove(oldId);
        widgetNotes.put(newId, noteID);
      } 
    } 
    DataUtils.saveWidgetData(context, widgetNotes);
  }

  @Override
  public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    // A note id of 0 means no note is bound, and such a widget is drawn with a null note. One
    // map serves every widget of the update, so each save holds the other widgets' changes too.
    final Map<Integer, Long> widgetNotes = DataUtils.getWidgetData(context);
    long noteID; for (int appWidgetId : appWidgetIds) {
      AtomicBoolean done = new AtomicBoolean(false);
      if (widgetNotes.containsKey(appWidgetId)) {
        noteID = 0L;
        Long boundId = widgetNotes.get(appWidgetId);
        if (boundId != null)
        {
          noteID = boundId;
        }
      } else {
        // New widget: bind it to the note chosen just before it was placed
        noteID = Const.tempWidget;
        widgetNotes.put(appWidgetId, noteID);
        // Cleared after one use so that a second new widget does not bind the same note.
        Const.tempWidget = 0L;
        done.set(true);
        // Tells the waiting screen that this widget id now has its binding.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.landelio.noty.notepad.ACTION_DONE").putExtra("ID", appWidgetId));
      } 
      if (noteID == 0L) {
        updateAppWidget(context, appWidgetManager, appWidgetId, null);
        done.set(true);
      } else {
        final long finalNoteID = noteID;
        // The note is read from the database off the calling thread.
        AsyncTask.execute(() -> {
              Note note = MyApplication.database.noteDao().getNoteById(finalNoteID);
              // If the note was deleted after binding, the widget is unbound and its map entry
              // removed.
              if (note == null) {
                done.set(true);
                updateAppWidget(context, appWidgetManager, appWidgetId, null);
                widgetNotes.remove(appWidgetId);
              } 
              // The map is saved only when a binding was added or removed.
              if (done.get())
                DataUtils.saveWidgetData(context, widgetNotes); 
              // Drawn on the main thread: Robolectric, the app's host, applies the views on the
              // updating thread, and a to-do list's remote adapter needs a looper there.
              new Handler(Looper.getMainLooper()).post(() -> updateAppWidget(context, appWidgetManager, appWidgetId, note));
            });
      } 
    } 
  }

  public void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Note note) {}
}
