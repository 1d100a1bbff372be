/*
 * Draws a sticky note widget from the note the base provider passes in, or null. A null note shows
 * the no-note prompt, which opens the picker for this widget. A real note shows its title, short
 * date and a color fill, and tapping it opens PreloadNoteActivity. There is no body text or list.
 */
package com.landelio.noty.notepad.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.PalletColor;
import com.landelio.noty.notepad.utils.FormatUtils;
import com.landelio.noty.notepad.utils.MyIntents;
import com.landelio.noty.notepad.views.activities.NotePickerActivity;
import com.landelio.noty.notepad.views.activities.PreloadNoteActivity;
import com.landelio.noty.notepad.R;

public class StickyNoteWidgetProvider extends BaseNoteWidgetProvider {

  @Override
  public final void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Note note) {
    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_sticky_note);
    if (note == null) {
      views.setViewVisibility(R.id.no_note, View.VISIBLE);
      Intent intent = new Intent(context, NotePickerActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
      intent.putExtra("appWidgetId", appWidgetId);
      // The widget id as request code keeps each widget's picker PendingIntent separate.
      views.setOnClickPendingIntent(R.id.no_note, PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_IMMUTABLE));
    } else {
      views.setViewVisibility(R.id.no_note, View.GONE);
      Intent intent = new Intent(context, PreloadNoteActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

      // "ID" carries the widget id, not the note id.
      intent.putExtra("ID", appWidgetId);
      views.setOnClickPendingIntent(R.id.container, PendingIntent.getActivity(context, appWidgetId, intent, MyIntents.getImmutableFlags()));

      views.setTextViewText(R.id.title, note.getTitle());
      views.setTextViewText(R.id.time, FormatUtils.toShortDate(note.getUpdatedAt()));

      // The default color uses the app's default_note color resource. Other colors use the
      // palette's color field, not the res drawable the note widget uses.
      if (note.getColor() == PalletColor.DEFAULT) {
        views.setImageViewResource(R.id.color, R.color.default_note);
      } else {
        views.setImageViewResource(R.id.color, note.getColor().color);
      } 
    } 

    // A full update, so views not set here keep their layout defaults.
    appWidgetManager.updateAppWidget(appWidgetId, views);
  }
}
