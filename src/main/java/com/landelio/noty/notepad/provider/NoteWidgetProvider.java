package com.landelio.noty.notepad.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.PalletColor;
import com.landelio.noty.notepad.utils.FormatUtils;
import com.landelio.noty.notepad.utils.MyIntents;
import com.landelio.noty.notepad.views.activities.NotePickerActivity;
import com.landelio.noty.notepad.views.activities.PreloadNoteActivity;
import com.landelio.noty.notepad.R;

/**
 * Full note widget: a text preview for plain notes and a scrolling list for to-do notes.
 */
public class NoteWidgetProvider extends BaseNoteWidgetProvider {

  @Override
  public final void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int apID, Note note) {
    RemoteViews views = new RemoteViews(context.getPackageName(), 2131558754);
    // With no bound note, the widget shows the pick prompt, which opens NotePickerActivity for
    // this widget id.
    if (note == null) {
      views.setViewVisibility(2131362856, 0);
      Intent intent = new Intent(context, NotePickerActivity.class);
      intent.addFlags(1342177280);
      intent.putExtra("appWidgetId", apID);
      // The widget id is the request code, so each widget keeps its own PendingIntent. With one
      // shared code, extras could be replaced across widgets.
      views.setOnClickPendingIntent(2131362856, PendingIntent.getActivity(context, apID, intent, 67108864));
    } else {
      views.setViewVisibility(2131362856, 8);
      Intent intent = new Intent(context, PreloadNoteActivity.class);
      intent.addFlags(603979776);
      // The "ID" extra carries the widget id, not the note id.
      intent.putExtra("ID", apID);
      views.setOnClickPendingIntent(2131362247, PendingIntent.getActivity(context, apID, intent, MyIntents.getImmutableFlags()));

      views.setTextViewText(R.id.title, note.getTitle());
      views.setTextViewText(R.id.time, FormatUtils.toShortDate(note.getUpdatedAt()));

      if (note.getType() == Note.NoteType.NOTE) {
        String c = note.getContent();
        // With mask preview on, a locked note shows a placeholder of the same length instead of
        // its text.
        if (Data.getSession(context).isMaskPreview() && note.isLocked())
          c = FormatUtils.getHash(c.length()); 
        views.setTextViewText(R.id.content, c);
        views.setViewVisibility(R.id.content, 0);
        views.setViewVisibility(2131362616, 8);
      } else {
        views.setViewVisibility(R.id.content, 8);
        views.setViewVisibility(2131362616, 0);
        // To-do items reach RemoteViewsService as JSON in the "DATA" extra.
        Intent serviceIntent = new Intent(context, RemoteViewsService.class);
        serviceIntent.putExtra("appWidgetId", apID);
        serviceIntent.putExtra("random", (new Gson()).toJson(note.getToDoList()));
        serviceIntent.putExtra("DATA", (new Gson()).toJson(note.getToDoList()));
        serviceIntent.putExtra("LOCKED", note.isLocked());
        // Extras in the data URI keep each widget's adapter intent distinct
        serviceIntent.setData(Uri.parse(serviceIntent.toUri(1)));
        views.setRemoteAdapter(2131362616, serviceIntent);
      } 

      // The default color hides the color image, and any other color shows its res drawable.
      if (note.getColor() == PalletColor.DEFAULT) {
        views.setViewVisibility(2131362223, 8);
      } else {
        views.setViewVisibility(2131362223, 0);
        views.setImageViewResource(2131362223, note.getColor().res);
      } 
    } 

    appWidgetManager.updateAppWidget(apID, views);
  }
}
