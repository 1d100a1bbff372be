package com.landelio.noty.notepad.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.PalletColor;
import com.landelio.noty.notepad.utils.FormatUtils;
import com.landelio.noty.notepad.utils.MyIntents;
import com.landelio.noty.notepad.views.activities.NotePickerActivity;
import com.landelio.noty.notepad.views.activities.PreloadNoteActivity;
import com.landelio.noty.notepad.R;

/**
 * Sticky note widget: title, date and a colored background, with no content preview.
 */
public class StickyNoteWidgetProvider extends BaseNoteWidgetProvider {

  @Override
  public final void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int apID, Note note) {
    RemoteViews views = new RemoteViews(context.getPackageName(), 2131558755);
    // With no bound note, the widget shows the pick prompt, which opens NotePickerActivity for
    // this widget id.
    if (note == null) {
      views.setViewVisibility(2131362856, 0);
      Intent intent = new Intent(context, NotePickerActivity.class);
      intent.addFlags(1074266112);
      intent.putExtra("appWidgetId", apID);
      views.setOnClickPendingIntent(2131362856, PendingIntent.getActivity(context, apID, intent, 67108864));
    } else {
      views.setViewVisibility(2131362856, 8);
      Intent intent = new Intent(context, PreloadNoteActivity.class);
      intent.addFlags(67633152);

      intent.putExtra("ID", apID);
      // The widget id is the request code, so each widget keeps its own click target.
      views.setOnClickPendingIntent(2131362247, PendingIntent.getActivity(context, apID, intent, MyIntents.getImmutableFlags()));

      views.setTextViewText(R.id.title, note.getTitle());
      views.setTextViewText(R.id.time, FormatUtils.toShortDate(note.getUpdatedAt()));

      // The default color falls back to a fixed resource, and other colors use the palette entry's
      // color value.
      if (note.getColor() == PalletColor.DEFAULT) {
        views.setImageViewResource(2131362223, 2131099796);
      } else {
        views.setImageViewResource(2131362223, note.getColor().color);
      } 
    } 

    appWidgetManager.updateAppWidget(apID, views);
  }
}
