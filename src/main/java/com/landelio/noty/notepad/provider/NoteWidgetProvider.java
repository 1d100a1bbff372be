/*
 * Draws one note widget from the note, or null, that the base provider passes in. A null note
 * shows only the no-note prompt, which opens the note picker for this widget. A real note fills
 * the title and short date, then either the plain text or a to-do list served by
 * RemoteViewsService through JSON extras. It marks colored notes with a color image and pushes the
 * finished views to the widget manager.
 */
package com.landelio.noty.notepad.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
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

public class NoteWidgetProvider extends BaseNoteWidgetProvider {

  @Override
  public final void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Note note) {
    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_note);
    if (note == null) {
      views.setViewVisibility(R.id.no_note, View.VISIBLE);
      Intent intent = new Intent(context, NotePickerActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("appWidgetId", appWidgetId);
      // The widget id as request code keeps one PendingIntent per widget. Intents differing only
      // in extras count as equal, so a shared code would reuse one PendingIntent and its first
      // widget id.
      views.setOnClickPendingIntent(R.id.no_note, PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_IMMUTABLE));
    } else {
      views.setViewVisibility(R.id.no_note, View.GONE);
      Intent intent = new Intent(context, PreloadNoteActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // The extra named "ID" carries the widget id, not the note id.
      intent.putExtra("ID", appWidgetId);
      views.setOnClickPendingIntent(R.id.container, PendingIntent.getActivity(context, appWidgetId, intent, MyIntents.getImmutableFlags()));

      views.setTextViewText(R.id.title, note.getTitle());
      views.setTextViewText(R.id.time, FormatUtils.toShortDate(note.getUpdatedAt()));

      if (note.getType() == Note.NoteType.NOTE) {
        String content = note.getContent();
        // Masking needs both the session's mask-preview setting and a locked note. The mask is
        // built only from the content's length, so the text never reaches the widget.
        if (Data.getSession(context).isMaskPreview() && note.isLocked())
          content = FormatUtils.mask(content.length()); 
        views.setTextViewText(R.id.content, content);
        views.setViewVisibility(R.id.content, View.VISIBLE);
        views.setViewVisibility(R.id.list, View.GONE);
      } else {
        views.setViewVisibility(R.id.content, View.GONE);
        views.setViewVisibility(R.id.list, View.VISIBLE);
        // The whole to-do list travels as JSON in the "DATA" extra, which the factory parses in
        // loadData. "LOCKED" lets each row apply the same masking.
        Intent serviceIntent = new Intent(context, RemoteViewsService.class);
        serviceIntent.putExtra("appWidgetId", appWidgetId);
        serviceIntent.putExtra("random", (new Gson()).toJson(note.getToDoList()));
        serviceIntent.putExtra("DATA", (new Gson()).toJson(note.getToDoList()));
        serviceIntent.putExtra("LOCKED", note.isLocked());
        // Extras in the data URI keep each widget's adapter intent distinct
        serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
        views.setRemoteAdapter(R.id.list, serviceIntent);
      } 

      // The default color hides the color image; any other color shows its res drawable.
      if (note.getColor() == PalletColor.DEFAULT) {
        views.setViewVisibility(R.id.color, View.GONE);
      } else {
        views.setViewVisibility(R.id.color, View.VISIBLE);
        views.setImageViewResource(R.id.color, note.getColor().res);
      } 
    } 

    // This is a full update, so views not set here fall back to the layout's defaults.
    appWidgetManager.updateAppWidget(appWidgetId, views);
  }
}
