/*
 * Keeps the app-wide pieces every screen depends on. onCreate builds the Room database, loads the
 * session, applies the stored theme and registers the notification channels, while all ad and SDK
 * work waits for init. A flag set under the application object's lock lets only the first init
 * call start MobileAds, request an app-open ad unless the session is premium, and call
 * CustomNotificationService.show when the status bar option is on. AppOpenAdManager holds at most
 * one ad or one pending load; showing either uses the ad or parks a static listener that retries
 * once a load succeeds, and closing the ad reloads and lets a StartAppActivity continue into the
 * app.
 */
package com.landelio.noty.notepad;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.room.Room;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.landelio.noty.notepad.data.AppDatabase;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.services.CustomNotificationService;

/**
 * The application: the notes database, the session, the notification channels, and the SDK and
 * app-open ad setup that runs once consent is known (init).
 */
public class MyApplication extends Application {
    /**
     * Assigned in onCreate, before any activity or service is created, and read statically by
     * worker code such as MainRunnable and Utils.fts.
     */
    public static AppDatabase database;
    /**
     * Called (on the main thread) when the app-open ad that a screen waits for has loaded. A screen
     * that stops waiting sets it to null.
     */
    public static OnLoadedAdCompleteListener onLoadedAdCompleteListener;

    private final AppOpenAdManager appOpenAdManager = new AppOpenAdManager();
    /**
     * Read and set only inside init's synchronized block on the application object.
     */
    private boolean initialized;

    public interface OnLoadedAdCompleteListener {
        void onLoadedAdComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Room refuses queries on the main thread by default, so DAO calls belong on worker
        // threads.
        database = Room.databaseBuilder(this, AppDatabase.class, "noty.db").build();
        // The caches are dropped and reread here, so applyTheme on the next line sees the stored
        // theme.
        Data.load(this);
        // The theme chosen in the settings holds from the start too.
        applyTheme(this);
        createChannels();
    }

    /** Applies the theme chosen in ThemeDialog, from the settings and at start. */
    public static void applyTheme(Context context) {
        // Any stored value other than "DARK" or "LIGHT" falls through to following the system
        // setting.
        if (Data.getSession(context).getTheme().equals("DARK")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (Data.getSession(context).getTheme().equals("LIGHT")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    private void createChannels() {
        // Channels exist only from API 26; older systems post without them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager manager = getSystemService(NotificationManager.class);
        // A repeat call with an existing id keeps that channel and the importance the user may
        // have changed, so running this on every start is harmless.
        manager.createNotificationChannel(new NotificationChannel("tools_channel", getString(R.string.channel_tools), NotificationManager.IMPORTANCE_LOW));
        manager.createNotificationChannel(new NotificationChannel("audio_record", getString(R.string.channel_audio_record), NotificationManager.IMPORTANCE_LOW));
        manager.createNotificationChannel(new NotificationChannel("reminder_channel", getString(R.string.channel_reminders), NotificationManager.IMPORTANCE_HIGH));
        manager.createNotificationChannel(new NotificationChannel("sync_channel", getString(R.string.channel_sync), NotificationManager.IMPORTANCE_LOW));
    }

    /**
     * Starts the SDKs once consent is known. Later calls do nothing.
     */
    public static void init(Context context) {
        MyApplication app = (MyApplication) context.getApplicationContext();
        // The check and the set happen under one lock so two concurrent callers cannot both pass;
        // the SDK calls below run outside it.
        synchronized (app) {
            if (app.initialized) return;
            app.initialized = true;
        }
        MobileAds.initialize(app);
        if (!Data.getSession(app).isPremium()) app.appOpenAdManager.loadAd(app);
        if (Data.getSession(app).isStatusBar()) CustomNotificationService.show(app);
    }

    public void showAdIfAvailable(Activity activity) {
        appOpenAdManager.showAdIfAvailable(activity);
    }

    /**
     * Keeps one app-open ad loaded and shows it on the splash screen of a later launch.
     */
    public static class AppOpenAdManager {
        public static boolean isShowingAd;
        private AppOpenAd appOpenAd;
        private boolean isLoadingAd;

        private synchronized void loadAd(Context context) {
            // A second call while a load is pending or an ad is held returns at once, so repeated
            // show attempts never stack requests.
            if (isLoadingAd || appOpenAd != null) return;
            isLoadingAd = true;
            AppOpenAd.load(context, context.getString(R.string.app_open_id), new AdRequest.Builder().build(),
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            synchronized (AppOpenAdManager.this) {
                                appOpenAd = ad;
                                isLoadingAd = false;
                            }
                            // The listener is taken and cleared before it runs, so it fires once;
                            // when it reruns showAdIfAvailable, appOpenAd is now set and the ad
                            // shows.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                OnLoadedAdCompleteListener listener = onLoadedAdCompleteListener;
                                onLoadedAdCompleteListener = null;
                                if (listener != null) listener.onLoadedAdComplete();
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            // The listener is left in place, so a waiting screen resumes only
                            // after a later load succeeds.
                            synchronized (AppOpenAdManager.this) {
                                isLoadingAd = false;
                            }
                        }
                    });
        }

        /**
         * Shows the loaded ad; without one, waits for the load (onLoadedAdCompleteListener). When
         * the ad closes, the splash goes on to the app.
         */
        private void showAdIfAvailable(Activity activity) {
            if (isShowingAd) return;
            AppOpenAd ad;
            synchronized (this) {
                ad = appOpenAd;
            }
            // With no ad yet, the screen waits: the listener reruns this method after the load,
            // and loadAd returns at once if one is already pending.
            if (ad == null) {
                onLoadedAdCompleteListener = () -> showAdIfAvailable(activity);
                loadAd(activity.getApplicationContext());
                return;
            }
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd = true;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    done(activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    done(activity);
                }
            });
            ad.show(activity);
        }

        /**
         * The ad is cleared before loadAd, since loadAd skips while appOpenAd is non-null; each
         * shown ad is used once.
         */
        private void done(Activity activity) {
            synchronized (this) {
                appOpenAd = null;
            }
            isShowingAd = false;
            loadAd(activity.getApplicationContext());
            // Other activities simply get their screen back; only the splash moves on.
            if (activity instanceof StartAppActivity) ((StartAppActivity) activity).startApp();
        }
    }
}
