package com.landelio.noty.notepad.views.activities;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.databinding.ActivityWidgetsBinding;
import com.landelio.noty.notepad.provider.ToolsWidgetProvider;
import com.landelio.noty.notepad.utils.AdsUtils;

public class WidgetsActivity extends AppCompatActivity {
    public ActivityWidgetsBinding b;

    @Override
    public final void onBackPressed() {
        // The toolbar back arrow also routes here, so both ways out show the ad to non-premium
        // users before the activity finishes.
        if (!Data.getSession(this).isPremium())
            AdsUtils.showAdd(this);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = ActivityWidgetsBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());
        b.back.setOnClickListener(v -> onBackPressed());
        // Acts like a radio group: clearing all four and then selecting the clicked one keeps
        // exactly one choice selected, with tools selected at start.
        View.OnClickListener listener = v -> {
            b.tools.setSelected(false);
            b.note.setSelected(false);
            b.todo.setSelected(false);
            b.reminder.setSelected(false);
            v.setSelected(true);
        };
        b.tools.setOnClickListener(listener);
        b.note.setOnClickListener(listener);
        b.todo.setOnClickListener(listener);
        b.reminder.setOnClickListener(listener);
        b.tools.setSelected(true);
        b.btn.setOnClickListener(v -> {
            if (b.tools.isSelected()) {
                AppWidgetManager appWidgetManager = getSystemService(AppWidgetManager.class);
                ComponentName componentName = new ComponentName(this, ToolsWidgetProvider.class);
                Intent intent = new Intent(this, ToolsWidgetProvider.class);
                Bundle bundle = new Bundle();
                // When the launcher cannot pin widgets, the click does nothing. Otherwise the
                // system shows its pin prompt and, once the widget is placed, sends the immutable
                // broadcast to ToolsWidgetProvider.
                if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                    appWidgetManager.requestPinAppWidget(componentName, bundle, PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE));
                }
            } else {
                Intent intent = new Intent(this, NotePickerActivity.class);
                if (b.note.isSelected())
                    intent.putExtra("WIDGET", 1);
                else if (b.todo.isSelected())
                    intent.putExtra("WIDGET", 3);
                else if (b.reminder.isSelected())
                    intent.putExtra("WIDGET", 2);
                startActivity(intent);
            }
        });
        // Registering with LocalBroadcastManager means only broadcasts sent inside this app
        // through the same manager arrive.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.landelio.noty.notepad.ACTION_DONE");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
        if (!Data.getSession(this).isPremium())
            AdsUtils.showAdd(this);
    }

    /**
     * Field initializers run when the activity is constructed, so this receiver already exists
     * when onCreate registers it.
     */
    public final BroadcastReceiver receiver = new WidgetReceiver(this);

    /**
     * Hears the provider's ACTION_DONE once a pinned note widget is bound; TagsRunnable kind 1 then
     * confirms with a toast and sends the task to the background, back to the home screen.
     */
    public static final class WidgetReceiver extends BroadcastReceiver {
        public final WidgetsActivity activity;

        WidgetReceiver(WidgetsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action check guards against a null action and ignores other actions. The work is
            // handed to the UI thread.
            if (intent.getAction() != null && intent.getAction().equals("com.landelio.noty.notepad.ACTION_DONE"))
                activity.runOnUiThread(new TagsRunnable(1, this, context));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the registration in onCreate, so the manager drops the
        // receiver and its activity reference.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
}
