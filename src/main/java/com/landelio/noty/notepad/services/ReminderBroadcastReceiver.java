package com.landelio.noty.notepad.services;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.applovin.impl.sb$$ExternalSyntheticLambda4;

public class ReminderBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing "ID" extra reads as 0 and is ignored.
        long id = intent.getLongExtra("ID",0);
        if(id == 0){
            return;
        }
        // The remaining work runs on a new thread so onReceive returns at once.
        Thread t = new Thread(new sb$$ExternalSyntheticLambda4(id, context, notificationManager));
        t.start();
    }
}
