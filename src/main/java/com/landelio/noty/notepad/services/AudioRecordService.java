/*
 * Records microphone audio as a foreground service into the path given in the "FILE_PATH" extra,
 * as AAC in an MPEG-4 container. Each start command posts an ongoing notification, enters the
 * foreground, removes any file already at that path, then sets up, prepares and starts a
 * MediaRecorder. stopRecord ends the recording and reports the outcome to local receivers as
 * "ACTION_SUCCESS" or "ACTION_FAILED". It runs from onDestroy, from the info listener when a size
 * or duration limit is hit, or after a failed start. The recorder field is the shared state: it
 * holds a recorder only between a start and the next stopRecord.
 */
package com.landelio.noty.notepad.services;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.landelio.noty.notepad.R;

import java.io.File;
import java.io.IOException;

public class AudioRecordService extends Service {

    public MediaRecorder recorder = null;


    public String filePath;

    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        stopRecord();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as when the system restarts the sticky service, starts no recording; only
        // START_STICKY is returned.
        if(intent != null) {
            this.filePath = intent.getStringExtra("FILE_PATH");
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "audio_record");
            mBuilder.setSmallIcon(R.drawable.mic);
            mBuilder.setContentTitle(getString(R.string.recording_audio));
            mBuilder.setContentText(getString(R.string.foreground_service_message));
            mBuilder.setOngoing(true);

            Notification notification = mBuilder.build();
            // The microphone foreground-service type is passed only from API 30 (R); earlier
            // versions use the two-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
            } else {
                startForeground(1,
                        notification);
            }
            File file = new File(this.filePath);
            // Removing the old file makes the recording begin from an empty file at that path.
            if(file.exists()){
                file.delete();
            }
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioEncodingBitRate(128000);
            recorder.setAudioSamplingRate(44100);
            recorder.setOutputFile(this.filePath);
            // A recorder error only broadcasts "ACTION_FAILED"; the recorder is not stopped or
            // released here.
            recorder.setOnErrorListener((mr, what, extra) -> {
                Intent failed = new Intent("ACTION_FAILED");
                LocalBroadcastManager.getInstance(this).sendBroadcast(failed);
            });
            recorder.setOnInfoListener((mr, what, extra) -> {
                switch (what) {
                    case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
                    case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED:
                        stopRecord();
                }
            });
            // prepare must come after all setters and before start; MediaRecorder otherwise throws
            // IllegalStateException, which the RuntimeException branch catches.
            try {
                recorder.prepare();
                recorder.start();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                // Nothing records: the recorder is let go with a failure broadcast, and the
                // service ends.
                stopRecord();
                stopSelf();
            }
        }
        return START_STICKY;
    }

    /**
     * recorder is released and nulled after a stop, failed or not, so a later call, such as the
     * one in onDestroy, does nothing.
     */
    public void stopRecord(){
        if(recorder != null){
            try {
                recorder.stop();
                recorder.reset();
                recorder.release();
                recorder = null;
                Intent success = new Intent("ACTION_SUCCESS");
                LocalBroadcastManager.getInstance(this).sendBroadcast(success);
            } catch (Exception e){
                e.printStackTrace();
                recorder.release();
                recorder = null;
                Intent failed = new Intent("ACTION_FAILED");
                LocalBroadcastManager.getInstance(this).sendBroadcast(failed);
            }
        }
    }

}
