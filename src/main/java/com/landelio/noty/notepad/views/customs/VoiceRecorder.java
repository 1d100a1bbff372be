/*
 * Shows a recording panel inside a container the caller passes in, starts a foreground recording
 * service that writes to a new file under the app's private files directory, and counts mm:ss once
 * a second. stopRecord removes the panel, cancels the counter and stops the service. The outcome
 * then arrives as a local broadcast, and the receiver turns it into a CallBack result. filePath
 * links the two halves, so show must run before a result can be handled, and callBack must be set
 * before show.
 */
package com.landelio.noty.notepad.views.customs;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.models.MyFile;
import com.landelio.noty.notepad.services.AudioRecordService;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class VoiceRecorder {

    public final Activity context;
    public TextView recordingTimer;
    public int recTime;
    public Timer recTimer;
    public ImageView iv;
    public ViewGroup parent;
    public Intent serviceIntent;
    public final String dir;
    /**
     * Each instance keeps the path of its own recording. The receiver reads it for the finished
     * file and clears it after one result.
     */
    public String filePath;
    public CallBack callBack;

    /**
     * The receiver is registered once per instance for the two actions the service broadcasts.
     * onReceive unregisters it on the first one, so an instance delivers at most one result.
     */
    public VoiceRecorder(Activity context, String dir) {
        this.dir = dir;
        this.context = context;
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_SUCCESS");
        filter.addAction("ACTION_FAILED");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public void show(ViewGroup parent) {
        this.parent = parent;
        parent.removeAllViews();
        // A player's remove leaves the shared panel hidden.
        parent.setVisibility(View.VISIBLE);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_voice_recording, null);
        recordingTimer = view.findViewById(R.id.recordingTimer);
        iv = view.findViewById(R.id.imageView);
        view.findViewById(R.id.stop).setOnClickListener(v -> stopRecord());
        parent.addView(view);

        // Recordings go to <filesDir>/<dir>/attachments/. If that folder is missing and cannot be
        // created, the callback gets an error and nothing starts.
        String path = context.getFilesDir().getAbsolutePath() + "/" + dir + "/attachments/";

        File rootDir = new File(path);
        if (!rootDir.exists()) {
            if (rootDir.mkdirs()) {

            } else {
                callBack.onError();
                return;
            }
        }
        File file = new File(rootDir, System.currentTimeMillis() + ".mp4");
        filePath = file.getAbsolutePath();


        // The service gets the target path as the FILE_PATH extra. The same Intent is kept so
        // stopRecord can stop that service.
        serviceIntent = new Intent(context, AudioRecordService.class);
        serviceIntent.putExtra("FILE_PATH", filePath);
        try {
            ContextCompat.startForegroundService(context, serviceIntent);
        } catch (Exception e) {
        }

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.recorder_in);
        iv.startAnimation(animation);

        // The task runs at once and then every 1000 ms on the Timer's thread. The text and recTime
        // change on the UI thread through post, so the first tick shows 00:00.
        recTimer = new Timer();
        recTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (context == null) {
                    if (recTimer != null) {
                        recTimer.cancel();
                        recTimer = null;
                        recTime = 0;
                    }
                } else if (!context.isFinishing()) {
                    // recTime counts seconds, and taking it mod 86400 and then mod 3600 keeps the
                    // part within the hour. For example, 3725 s gives 125, which shows as 02:05.
                    int secondsOfHour = recTime % 86400 % 3600;
                    int minutes = secondsOfHour / 60;
                    int seconds = secondsOfHour % 60;
                    recordingTimer.post(() -> {
                        recordingTimer.setText(String.format("%02d:%02d",minutes,seconds));
                        recTime++;
                    });
                } else {
                    // Once the activity is finishing, the timer cancels itself and resets the
                    // count.
                    if (recTimer != null) {
                        recTimer.cancel();
                        recTimer = null;
                        recTime = 0;
                    }
                }
            }
        }, 0, 1000);

    }

    /**
     * This only tears down the panel and stops the service. The finished file is reported later
     * through the receiver, and iv and parent must already be set by show.
     */
    public void stopRecord(){
        iv.clearAnimation();
        parent.removeAllViews();
        if (recTimer != null) {
            recTimer.cancel();
            recTimer = null;
            recTime = 0;
        }
        if (serviceIntent != null && context != null) {
            context.stopService(serviceIntent);
        }
    }

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            if (intent.getAction().equals("ACTION_SUCCESS")) {
                File file = new File(filePath);
                if (file.exists()) {
                    MyFile myFile = new MyFile(file.getAbsolutePath(), MyFile.FileType.AUDIO);
                    long dur = 0;
                    if (file.exists()) {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(file.getAbsolutePath());
                        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        Log.d("FFFFFDUR", "" + duration);
                        // A missing duration counts as 0 ms.
                        dur = duration == null ? 0 : Long.parseLong(duration);
                    }
                    myFile.setDuration(dur);
                    // Integer division means anything under 2000 ms is deleted as too short: 1999
                    // ms gives 1 and an error, while 2000 ms gives 2 and a success.
                    if (myFile.getDuration() / 1000 <= 1) {
                        file.delete();
                        callBack.onError();
                    } else {
                        callBack.onSuccess(myFile);
                    }
                } else {
                    callBack.onError();
                }
            } else if (intent.getAction().equals("ACTION_FAILED")) {
                callBack.onError();
            }

            // The path is cleared after every result, whether success or failure.
            filePath = null;
        }
    };

    public interface CallBack {
        void onSuccess(MyFile file);

        void onError();
    }
}
