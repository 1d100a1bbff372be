package com.landelio.noty.notepad;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaRecorder;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command, not a test of its own (surefire runs it only when named with -Dtest=AppRun).
 * Starts the app as the manifest declares it (its Application, then the launcher activity), runs the main
 * looper as a device would, prints the texts on the screen that shows, writes a PNG of it, then taps the
 * views whose id names (or texts) -Dtaps=a,b,c gives, one after another, following the activities they start; a step
 * id=text types the text into that view, long:id long-presses it, and a step back presses back (a finished screen gives way to the
 * one below it). The tests reach the app's jobs through it too (start). Its shadows are registered for every test in
 * robolectric.properties.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    private ActivityController<? extends Activity> controller;
    private final java.util.ArrayDeque<ActivityController<? extends Activity>> below = new java.util.ArrayDeque<>();
    /** For each activity above another: the intent that started it when a result was asked for, else NO_RESULT. */
    private final java.util.ArrayDeque<Intent> requests = new java.util.ArrayDeque<>();
    private static final Intent NO_RESULT = new Intent();
    private Activity current;
    private int shot;

    /** Robolectric has no answer of its own here; a device lets an app that declares the permission use it. */
    @Implements(NotificationManager.class)
    public static class FullScreenIntentAllowed extends ShadowNotificationManager {
        @Implementation
        protected boolean canUseFullScreenIntent() {
            return true;
        }
    }

    /**
     * The device's microphone in a quiet room: Robolectric's recorder writes nothing, so on stop this one writes
     * silence to the output file, as much as AAC at the bit rate that was set fills in the time recorded.
     */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        private long startedAt;

        @Implementation
        @Override
        protected void start() {
            super.start();
            startedAt = SystemClock.uptimeMillis();
        }

        @Implementation
        @Override
        protected void stop() {
            super.stop();
            long bytes = (SystemClock.uptimeMillis() - startedAt) * Math.max(getAudioEncodingBitRate(), 8000) / 8000;
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new byte[(int) bytes]);
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(getOutputPath(),
                    android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(SystemClock.uptimeMillis() - startedAt));
        }
    }

    /** The home screen: the notifications posted, then the widgets placed; shown by the step home. */
    private View home;
    /** Widgets on the home screen (id, provider class), and those removed from it. */
    private final java.util.Map<Integer, String> placed = new java.util.LinkedHashMap<>();
    private final Set<Integer> unpinned = new HashSet<>();

    /** In a test: a step whose view is not shown fails, and nothing is printed or pictured. */
    private boolean strict;
    private Intent launch;

    @Test
    public void run() throws Exception {
        launch();
        steps(System.getProperty("taps", ""));
    }

    /**
     * For the tests: the app as the start command launches it (fresh install, first launch), then the steps
     * given as -Dtaps gives them; a step whose view is not shown fails the test.
     */
    public static AppRun start(String taps) throws Exception {
        AppRun run = new AppRun();
        run.strict = true;
        // a fresh install: WorkManager keeps its instance in a static, which would still hold an earlier test's app,
        // and AppCompat its screens (a theme change would recreate an earlier test's)
        java.lang.reflect.Field workManager = androidx.work.impl.WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        workManager.setAccessible(true);
        workManager.set(null, null);
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        java.lang.reflect.Field screens = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        screens.setAccessible(true);
        ((java.util.Collection<?>) screens.get(null)).clear();
        run.launch();
        return run.steps(taps);
    }

    public AppRun steps(String taps) throws Exception {
        for (String step : taps.split(",")) {
            if (!step.isBlank()) step(step.trim());
        }
        return this;
    }

    /** The activity shown. */
    public Activity screen() {
        return current;
    }

    private void say(String line) {
        if (!strict) System.out.println(line);
    }

    private void missing(String line) {
        if (strict) throw new AssertionError(line + ", " + current.getClass().getSimpleName() + " shows:\n" + print(top()));
        System.out.println(line);
    }

    private void launch() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        localserver.LocalServers.start(app, strict ? java.nio.file.Files.createTempDirectory("drive").toFile()
                : new File(System.getProperty("drive", "target/local-drive")));
        launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        say("AppRun: application " + app.getClass().getName() + ", launcher " + launch.getComponent().getClassName());
        // The launcher lets apps pin widgets; the player knows a clip's length from its size (see Microphone).
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                (int) Math.max(1000, new File((String) org.robolectric.util.ReflectionHelpers.getField(source, "dataSource")).length() / 16), 0));
        // -Dsim=CC: the device has a SIM card of that country (Robolectric's device has none)
        if (System.getProperty("sim") != null) {
            shadowOf(app.getSystemService(android.telephony.TelephonyManager.class)).setSimCountryIso(System.getProperty("sim").toLowerCase(java.util.Locale.US));
        }
        // -Dsetprop=key=value,...: the device's system properties, as adb shell setprop sets them
        for (String prop : System.getProperty("setprop", "").split(",")) {
            if (prop.contains("=")) org.robolectric.shadows.ShadowSystemProperties.override(prop.substring(0, prop.indexOf('=')), prop.substring(prop.indexOf('=') + 1));
        }
        start(launch);
        show("start");
    }

    /** One step of -Dtaps (see the README), then the device runs on and the screen shown is printed. */
    private void step(String step) throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        if (step.equals("back")) {
            say("AppRun: back");
            Dialog d = ShadowDialog.getLatestDialog();
            if (home != null) home = null;
            else if (d != null && d.isShowing()) d.onBackPressed();
            else current.onBackPressed();
        } else if (step.equals("home")) {
            say("AppRun: home screen");
            home = home();
        } else if (step.startsWith("call:")) {
            // A call comes in from that number, is answered, and hangs up: the phone-state broadcasts a device sends.
            for (String state : new String[]{android.telephony.TelephonyManager.EXTRA_STATE_RINGING,
                    android.telephony.TelephonyManager.EXTRA_STATE_OFFHOOK, android.telephony.TelephonyManager.EXTRA_STATE_IDLE}) {
                say("AppRun: phone state " + state);
                app.sendBroadcast(new Intent(android.telephony.TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                        .putExtra(android.telephony.TelephonyManager.EXTRA_STATE, state)
                        .putExtra(android.telephony.TelephonyManager.EXTRA_INCOMING_NUMBER, step.substring(5)));
                run(3000);
                follow();
            }
        } else if (step.equals("restart")) {
            // Leaves the app (every screen closes) and taps its launcher icon again; the stored data stays.
            say("AppRun: the app is closed and launched again");
            home = null;
            controller.pause().stop().destroy();
            while (!below.isEmpty()) below.pop().destroy();
            requests.clear();
            controller = null;
            start(launch);
        } else if (step.startsWith("select:")) {
            // select:id=start-end selects that range of the text, as a long press and drag does.
            String[] range = step.substring(step.indexOf('=') + 1).split("-");
            View v = find(step.substring(7, step.indexOf('=')));
            if (!(v instanceof android.widget.EditText)) {
                missing("AppRun: no text field '" + step.substring(7, step.indexOf('=')) + "' on this screen");
                return;
            }
            say("AppRun: select " + step.substring(7));
            v.requestFocus();
            ((android.widget.EditText) v).setSelection(Integer.parseInt(range[0]), Integer.parseInt(range[1]));
        } else if (step.startsWith("draw:")) {
            // A finger stroke across the view: down, a zigzag of moves, up.
            View pad = find(step.substring(5));
            if (pad == null) {
                missing("AppRun: no view with id or text '" + step.substring(5) + "' on this screen");
                return;
            }
            say("AppRun: draw on " + step.substring(5));
            long t = SystemClock.uptimeMillis();
            int w = pad.getWidth(), h = pad.getHeight();
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, w / 5f, h / 5f, 0));
            for (int i = 1; i <= 20; i++) pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 15 * i,
                    android.view.MotionEvent.ACTION_MOVE, w / 5f + i * w * 3 / 100f, h / 5f + (i % 5) * h / 20f, 0));
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 330, android.view.MotionEvent.ACTION_UP, w * 4 / 5f, h / 5f, 0));
        } else if (step.startsWith("link:")) {
            if (!link(top(), step.substring(5))) {
                missing("AppRun: no link '" + step.substring(5) + "' on this screen");
                return;
            }
        } else if (step.startsWith("unpin:")) {
            // The user removes that widget from the home screen; the launcher tells its provider.
            int id = Integer.parseInt(step.substring(6));
            String provider = placed.remove(id);
            if (provider == null) {
                missing("AppRun: no widget " + id + " on the home screen");
                return;
            }
            unpinned.add(id);
            say("AppRun: widget " + id + " removed");
            toProvider(provider, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
            if (home != null) home = home();
        } else if (step.equals("alarm")) {
            ShadowAlarmManager alarms = shadowOf(app.getSystemService(android.app.AlarmManager.class));
            ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
            if (next == null) {
                missing("AppRun: no alarm set");
                return;
            }
            say("AppRun: the alarm set for " + new java.util.Date(next.getTriggerAtMs()) + " goes off");
            alarms.fireAlarm(next);
        } else {
            boolean longPress = step.startsWith("long:");
            if (longPress) step = step.substring(5);
            String id = step.contains("=") ? step.substring(0, step.indexOf('=')) : step;
            View v = find(id);
            if (v == null) {
                missing("AppRun: no view with id or text '" + id + "' on this screen");
                return;
            }
            if (step.contains("=")) {
                say("AppRun: type into " + id);
                ((TextView) v).setText(step.substring(step.indexOf('=') + 1));
            } else if (longPress) {
                // a touch that the view does not take goes to the view around it
                while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                say("AppRun: long press " + id);
                v.performLongClick();
            } else {
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                say("AppRun: tap " + id);
                v.performClick();
            }
        }
        run(2000);
        follow();
        placePinned();
        if (home != null) home = home();
        show(step);
    }

    /** As a launcher does once the user accepts a pin request: the widget bound is placed and its provider updates it. */
    private void placePinned() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        AppWidgetManager m = AppWidgetManager.getInstance(app);
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName());
        for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(update, 0)) {
            ComponentName provider = new ComponentName(app, r.activityInfo.name);
            for (int id : m.getAppWidgetIds(provider)) {
                if (placed.containsKey(id) || unpinned.contains(id)) continue;
                placed.put(id, r.activityInfo.name);
                say("AppRun: the launcher places widget " + id + " (" + provider.getShortClassName() + ")");
                toProvider(r.activityInfo.name, new Intent(update).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
                run(2000);
                follow();
            }
        }
    }

    /**
     * Hands the launcher's intent to that one widget provider, as the system does (Robolectric's broadcast would
     * reach every provider whose filter matches the action).
     */
    private static void toProvider(String provider, Intent intent) throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        ((android.content.BroadcastReceiver) Class.forName(provider).getConstructor().newInstance())
                .onReceive(app, intent.setComponent(new ComponentName(app, provider)));
    }

    /** The notification shade (each notification, its custom view if it has one, and its actions), then the widgets. */
    private View home() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        LinearLayout screen = new LinearLayout(app);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setBackgroundColor(0xFFDDDDDD);
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            View v;
            if (n.contentView != null) {
                v = n.contentView.apply(app, screen);
            } else {
                LinearLayout texts = new LinearLayout(app);
                texts.setOrientation(LinearLayout.VERTICAL);
                for (String key : new String[]{Notification.EXTRA_TITLE, Notification.EXTRA_TEXT}) {
                    TextView t = new TextView(app);
                    t.setText(n.extras.getCharSequence(key));
                    texts.addView(t);
                }
                v = texts;
            }
            if (n.contentIntent != null) v.setOnClickListener(x -> send(n.contentIntent));
            screen.addView(v);
            if (n.actions != null) for (Notification.Action a : n.actions) {
                Button b = new Button(app);
                b.setText(a.title);
                b.setOnClickListener(x -> send(a.actionIntent));
                screen.addView(b);
            }
        }
        AppWidgetManager m = AppWidgetManager.getInstance(app);
        for (int id : placed.keySet()) {
            View w = shadowOf(m).getViewFor(id);
            if (w == null) continue;
            if (w.getParent() != null) ((ViewGroup) w.getParent()).removeView(w);
            screen.addView(w, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        View decor = current.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, decor.getWidth(), decor.getHeight());
        return screen;
    }

    private void send(PendingIntent intent) {
        try {
            intent.send();
        } catch (PendingIntent.CanceledException e) {
            say("AppRun: that notification's intent was cancelled");
        }
    }

    private void start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (controller != null) {
            controller.pause().stop();
            below.push(controller);
        }
        home = null;
        controller = Robolectric.buildActivity(cls, intent).setup();
        current = controller.get();
        run(10000);
        follow();
    }

    /**
     * Runs the main looper for that many milliseconds of device time, posted timers included, giving the app's
     * background threads real time to post their results back.
     */
    private void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(strict ? 10 : 25);
        }
    }

    /**
     * Goes on to the activity that the current one started, as a device would show it. A permission that the app
     * asks for is allowed, as a user would; a screen outside the app (system settings, a picker) is left at once,
     * an overlay or exact-alarm permission asked there being allowed, and the app's activity resumes. A service
     * that the app starts runs.
     */
    private void follow() throws Exception {
        for (int i = 0; i < 10; i++) {
            ShadowActivity.PermissionsRequest asked = shadowOf(current).getLastRequestedPermission();
            if (asked != null && asked != lastAsked) {
                lastAsked = asked;
                say("AppRun: permission asked, allowed: " + String.join(", ", asked.requestedPermissions));
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                run(2000);
                continue;
            }
            Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
            if (stopped != null && stopped.getComponent() != null && services.containsKey(stopped.getComponent())) {
                say("AppRun: service " + stopped.getComponent().getClassName() + " stopped");
                services.remove(stopped.getComponent()).destroy();
                run(2000);
                continue;
            }
            ComponentName selfStopped = null;
            for (java.util.Map.Entry<ComponentName, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> e : services.entrySet()) {
                if (shadowOf(e.getValue().get()).isStoppedBySelf()) selfStopped = e.getKey();
            }
            if (selfStopped != null) {
                say("AppRun: service " + selfStopped.getClassName() + " stopped itself");
                services.remove(selfStopped).destroy();
                run(2000);
                continue;
            }
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                say("AppRun: service " + service.getComponent().getClassName() + " started");
                org.robolectric.android.controller.ServiceController<? extends android.app.Service> running = services.get(service.getComponent());
                if (running == null) {
                    running = Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class), service).create();
                    services.put(service.getComponent(), running);
                }
                running.withIntent(service).startCommand(0, 1);
                run(3000);
                continue;
            }
            ShadowActivity.IntentForResult forResult = shadowOf(current).getNextStartedActivityForResult(); // kept in step with the list below
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && current.isFinishing() && !below.isEmpty()) {
                Activity finished = current;
                controller.pause().stop().destroy();
                controller = below.pop();
                current = controller.get();
                say("AppRun: <- back to " + current.getClass().getName());
                Intent request = requests.pop();
                if (request != NO_RESULT) {
                    say("AppRun: result " + shadowOf(finished).getResultCode() + " handed back");
                    shadowOf(current).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                }
                controller.restart().start().resume();
                run(2000);
                continue;
            }
            if (next == null) return;
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(current.getPackageName())) {
                say("AppRun: -> outside the app: " + next + (next.getData() != null ? " " + next.getDataString() : "") + " (left at once)");
                if (android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(next.getAction())) {
                    ShadowSettings.setCanDrawOverlays(true);
                } else if (android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(next.getAction())
                        || android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM.equals(next.getAction())) {
                    ShadowAlarmManager.setCanScheduleExactAlarms(true); // the user allows alarms and reminders there
                }
                controller.pause().stop();
                boolean forAnswer = forResult != null && forResult.intent.filterEquals(next)
                        && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction());
                Intent answer = forAnswer ? pick(next) : null;
                // what a system screen hands back when the user leaves it with back: RESULT_CANCELED
                if (forAnswer) shadowOf(current).receiveResult(next, answer != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, answer);
                controller.restart().start().resume();
                run(2000);
                continue;
            }
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0 && next.getComponent().getClassName().equals(current.getClass().getName())) {
                say("AppRun: -> " + next.getComponent().getClassName() + " (the one shown, brought to front)");
                controller.newIntent(next);
                run(2000);
                continue;
            }
            say("AppRun: -> " + next.getComponent().getClassName());
            boolean resultAsked = forResult != null && forResult.intent.filterEquals(next) && forResult.requestCode >= 0;
            requests.push(resultAsked ? next : NO_RESULT);
            start(next);
        }
    }

    private ShadowActivity.PermissionsRequest lastAsked;
    /** Services that run: a service started again gets the new intent, as on a device. */
    private final java.util.Map<ComponentName, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services = new java.util.HashMap<>();
    private String lastPicture;
    private android.widget.Toast lastToast;

    /**
     * A picture asked of the camera or a picker: the file that -Dpick names, else the last screen picture taken.
     * The camera writes it where the app asked; a picker hands back its address.
     */
    private Intent pick(Intent asked) throws Exception {
        String path = System.getProperty("pick", lastPicture);
        if (path == null || !new File(path).isFile()) return null;
        if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
            Uri out = asked.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
            try (FileInputStream in = new FileInputStream(path); OutputStream o = current.getContentResolver().openOutputStream(out)) {
                in.transferTo(o);
            }
            say("AppRun: the camera takes " + path);
            return new Intent();
        }
        if (Intent.ACTION_GET_CONTENT.equals(asked.getAction()) || Intent.ACTION_PICK.equals(asked.getAction())
                || Intent.ACTION_OPEN_DOCUMENT.equals(asked.getAction())) {
            say("AppRun: the picker hands back " + path);
            return new Intent().setData(Uri.fromFile(new File(path)));
        }
        return null;
    }

    private View top() {
        if (home != null) return home;
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) return d.getWindow().getDecorView();
        return current.getWindow().getDecorView();
    }

    /** The views shown under root, in screen order (a view that is not visible hides what it holds). */
    private static java.util.List<View> shown(View root) {
        java.util.List<View> views = new java.util.ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return views;
        views.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) views.addAll(shown(((ViewGroup) root).getChildAt(i)));
        }
        return views;
    }

    /** Taps the link (a clickable span) that covers that text, in the first text view that has one. */
    private boolean link(View root, String text) {
        for (View v : shown(root)) {
            if (!(v instanceof TextView) || !(((TextView) v).getText() instanceof android.text.Spanned)) continue;
            android.text.Spanned t = (android.text.Spanned) ((TextView) v).getText();
            for (android.text.style.ClickableSpan span : t.getSpans(0, t.length(), android.text.style.ClickableSpan.class)) {
                if (t.subSequence(t.getSpanStart(span), t.getSpanEnd(span)).toString().equalsIgnoreCase(text)) {
                    say("AppRun: tap link " + text);
                    span.onClick(v);
                    return true;
                }
            }
        }
        return false;
    }

    /** The view with that id name (id#n: the n-th, counted from 1), else the one showing that text. */
    public View find(String name) {
        boolean nth = name.matches(".+#\\d+");
        int id = current.getResources().getIdentifier(nth ? name.substring(0, name.lastIndexOf('#')) : name, "id", current.getPackageName());
        java.util.List<View> all = withId(top(), id);
        if (nth) {
            int n = Integer.parseInt(name.substring(name.lastIndexOf('#') + 1));
            return n >= 1 && n <= all.size() ? all.get(n - 1) : null;
        }
        // the first one shown: a hidden tab's view with the same id is passed over
        if (all.isEmpty()) all = withId(current.getWindow().getDecorView(), id);
        if (!all.isEmpty()) return all.get(0);
        for (View v : shown(top())) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equalsIgnoreCase(name)) return v;
        }
        return null;
    }

    private static java.util.List<View> withId(View root, int id) {
        java.util.List<View> found = new java.util.ArrayList<>();
        for (View v : shown(root)) {
            if (id != 0 && v.getId() == id) found.add(v);
        }
        return found;
    }

    private void show(String step) throws Exception {
        View root = top();
        say("AppRun: screen " + current.getClass().getSimpleName()
                + (home != null ? " (home screen)" : root != current.getWindow().getDecorView() ? " (dialog on top)" : "") + " after " + step);
        if (!strict) System.out.print(print(root));
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            say("AppRun: toast \"" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "\"");
        }
        File png = new File(System.getProperty("shots", "target/screens"), (++shot) + "-" + step.replaceAll("[^A-Za-z0-9_]", "_") + ".png");
        png.getParentFile().mkdirs();
        if (!strict && root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            try (FileOutputStream out = new FileOutputStream(png)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            say("AppRun: picture " + png.getAbsolutePath());
            lastPicture = png.getAbsolutePath();
        }
    }

    /** The texts (with their view ids) and the clickable ids shown under root, a line each. */
    private static String print(View root) {
        StringBuilder lines = new StringBuilder();
        for (View v : shown(root)) {
            String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : null;
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                lines.append("  ").append(id != null ? "[" + id + "] " : "").append(((TextView) v).getText())
                        .append(v instanceof android.widget.CompoundButton ? (((android.widget.CompoundButton) v).isChecked() ? " (on)" : " (off)") : "").append('\n');
            } else if (id != null && v.isClickable()) {
                lines.append("  [").append(id).append("] (").append(v.getClass().getSimpleName()).append(")\n");
            }
        }
        return lines.toString();
    }
}
