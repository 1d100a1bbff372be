/*
 * Walks the user through two settings screens for CDOOptInActivity, then brings that activity back
 * to the front. requestIntent checks the draw-over-apps permission first and, from API 34, the
 * full-screen-intent permission. For the first one missing, it opens that settings screen and
 * starts a thread that polls every 200 ms, at most 100 times (about 20 seconds). Once the
 * permission is granted, the thread calls requestIntent again on the UI thread to check the next
 * step. activity and nmgr must be set before the call.
 */
package com.landelio.noty.notepad.utils;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.landelio.noty.notepad.views.activities.CDOOptInActivity;

public class CDOPermissionManager {
    /**
     * Read by the polling threads on every round; set true whenever a settings screen opens, and
     * clearing it ends a poll without re-running requestIntent.
     */
    public boolean shouldContinueThread = false;
    public CDOOptInActivity activity;
    public NotificationManager nmgr;
    public Thread thread;

    public void requestIntent() {
        CDOOptInActivity activity = this.activity;

        if (!Settings.canDrawOverlays(activity)) {
            shouldContinueThread = true;
            Intent overlay = new Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())
            );
            overlay.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            activity.startActivityForResult(overlay, 2803);

            thread = new Thread() {
                @Override
                public void run() {
                    int count = 0;

                    // Reads the activity field on every round rather than the local copy.
                    while (!Settings.canDrawOverlays(CDOPermissionManager.this.activity)
                            && shouldContinueThread
                            && count < 100) {
                        count++;

                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // count reaching 100 means the wait timed out, so no next step runs.
                    if (shouldContinueThread && count < 100) {
                        CDOOptInActivity current = CDOPermissionManager.this.activity;
                        if (current != null) {
                            // Re-entering requestIntent moves the flow on: with overlays granted,
                            // it reaches the full-screen-intent check.
                            current.runOnUiThread(CDOPermissionManager.this::requestIntent);
                        }
                    }
                }
            };

            thread.start();
        } else {
            boolean canFSI = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                canFSI = nmgr.canUseFullScreenIntent();
            }
            if (!canFSI) {
                //go to full screen intent screen
                shouldContinueThread = true;
                Intent fullScreenIntent = new Intent(
                        "android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT",
                        Uri.parse("package:" + activity.getPackageName())
                );
                fullScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                activity.startActivityForResult(fullScreenIntent, 2804);

                thread = new Thread() {
                    @Override
                    public void run() {
                        int count = 0;
                        boolean canFSI = true;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            canFSI = nmgr.canUseFullScreenIntent();
                        }

                        while (!canFSI
                                && shouldContinueThread
                                && count < 100) {
                            count++;

                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // The permission is read again after each sleep; the loop condition
                            // only tests the saved value.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                canFSI = nmgr.canUseFullScreenIntent();
                            }
                        }

                        if (shouldContinueThread && count < 100) {
                            CDOOptInActivity current = CDOPermissionManager.this.activity;
                            if (current != null) {
                                current.runOnUiThread(CDOPermissionManager.this::requestIntent);
                            }
                        }
                    }
                };

                thread.start();

            } else {
                // Both permissions are granted: REORDER_TO_FRONT brings the existing activity
                // instance forward instead of stacking a new one.
                Intent startActivity = new Intent(activity, activity.getClass());
                startActivity.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Above API 29 startActivity is used; on API 29 and below, startActivityIfNeeded
                // with request code 0.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    activity.startActivity(startActivity);
                } else {
                    activity.startActivityIfNeeded(startActivity, 0);
                }
            }
        }
    }
}
