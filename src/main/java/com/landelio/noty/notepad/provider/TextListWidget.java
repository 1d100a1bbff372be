/*
 * Draws the list widget for one widget id. With no note it shows empty text, and a tap opens the
 * note picker for that id. With a note it builds one text from the title and either the content or
 * the checklist items. Content and items are masked for a locked note when mask preview is on. A
 * tap then opens the note screen.
 */
package com.landelio.noty.notepad.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.ToDo;
import com.landelio.noty.notepad.utils.FormatUtils;
import com.landelio.noty.notepad.utils.MyIntents;
import com.landelio.noty.notepad.views.activities.NotePickerActivity;
import com.landelio.noty.notepad.views.activities.PreloadNoteActivity;

/**
 * List widget: the bound note as plain text (layout_text_list), its title over its text or one
 * line per checklist item; masked like the other widgets. Binding is BaseNoteWidgetProvider's.
 */
public class TextListWidget extends BaseNoteWidgetProvider {

  @Override
  public final void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Note note) {
    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_text_list);
    Intent intent;
    // An unbound widget gets no text, and its tap carries its id to NotePickerActivity under
    // "appWidgetId".
    if (note == null) {
      // Unbound: a tap picks the note for this widget id.
      views.setTextViewText(R.id.text, "");
      intent = new Intent(context, NotePickerActivity.class);
      intent.putExtra("appWidgetId", appWidgetId);
    } else {
      // Masking needs both the mask-preview setting and a locked note. The title is never masked.
      boolean masked = Data.getSession(context).isMaskPreview() && note.isLocked();
      // A null title starts the text empty, so the first line may be blank.
      StringBuilder text = new StringBuilder(note.getTitle() == null ? "" : note.getTitle());
      if (note.getType() == Note.NoteType.TODO) {
        if (note.getToDoList() != null) {
          for (ToDo toDo : note.getToDoList()) {
            String value = toDo.getValue() == null ? "" : toDo.getValue();
            // Each item is a new line with a check mark if checked, else a bullet. For example,
            // title "Shop" with checked "milk" and unchecked "eggs" gives "Shop\n✓ milk\n• eggs".
            // A masked item keeps its length.
            text.append("\n").append(toDo.isChecked() ? "\u2713 " : "\u2022 ")
                .append(masked ? FormatUtils.mask(value.length()) : value);
          }
        }
      } else if (note.getContent() != null) {
        text.append("\n").append(masked ? FormatUtils.mask(note.getContent().length()) : note.getContent());
      }
      views.setTextViewText(R.id.text, text.toString());
      intent = new Intent(context, PreloadNoteActivity.class);
      // Like the note widgets, "ID" carries the widget id.
      intent.putExtra("ID", appWidgetId);
    }
    // The widget host is no activity, so NEW_TASK is needed. CLEAR_TASK starts the target in a
    // fresh task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    // Using the widget id as request code keeps one PendingIntent per widget. Otherwise intents
    // that differ only in extras would share one, and every widget would open with the same id.
    views.setOnClickPendingIntent(R.id.text, PendingIntent.getActivity(context, appWidgetId, intent, MyIntents.getImmutableFlags()));
    appWidgetManager.updateAppWidget(appWidgetId, views);
  }
}
