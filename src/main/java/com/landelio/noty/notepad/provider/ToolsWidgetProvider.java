/*
 * Gives every tools widget the same three shortcuts: a new note in the editor, a new to-do list,
 * and the main app opened with the reminder fragment. It keeps no state, so each id in the update
 * gets identical views.
 */
package com.landelio.noty.notepad.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.utils.MyIntents;
import com.landelio.noty.notepad.views.activities.EditorActivity;
import com.landelio.noty.notepad.views.activities.MainActivity;
import com.landelio.noty.notepad.views.activities.TodoListActivity;

public class ToolsWidgetProvider extends AppWidgetProvider {

  @Override
  public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    for (int currentWidgetId : appWidgetIds) {

      RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_tools);

      Intent addNote = new Intent(context, EditorActivity.class);
      Intent addToDo = new Intent(context, TodoListActivity.class);
      Intent openApp = new Intent(context, MainActivity.class);

      // With single top, a tap reuses the target activity if it is already on top instead of
      // stacking a copy.
      addNote.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      addToDo.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      openApp.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      // Asks MainActivity to show its reminder fragment.
      openApp.putExtra("FRAG", "ReminderFragment");

      // All three use request code 0. They target different components, so their intents are not
      // equal and stay as three PendingIntents. The same three are shared by every widget, which
      // is fine because their content is identical.
      PendingIntent pendingIntentAddNote = PendingIntent.getActivity(context, 0, addNote, MyIntents.getImmutableFlags());
      PendingIntent pendingIntentAddToDo = PendingIntent.getActivity(context, 0, addToDo, MyIntents.getImmutableFlags());
      PendingIntent pendingIntentOpenApp = PendingIntent.getActivity(context, 0, openApp, MyIntents.getImmutableFlags());

      views.setOnClickPendingIntent(R.id.ll_new_note, pendingIntentAddNote);
      views.setOnClickPendingIntent(R.id.ll_new_todo, pendingIntentAddToDo);
      views.setOnClickPendingIntent(R.id.reminder_btn, pendingIntentOpenApp);

      appWidgetManager.updateAppWidget(currentWidgetId, views);
    } 
  }
}
