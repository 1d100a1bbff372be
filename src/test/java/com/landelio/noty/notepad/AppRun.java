package com.landelio.noty.notepad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command, not a test of its own (surefire runs it only when named with -Dtest=AppRun).
 * Starts the app as the manifest declares it (its Application, then the launcher activity), runs the main
 * looper as a device would, prints the texts on the screen that shows, writes a PNG of it, then taps the
 * views whose id names -Dtaps=a,b,c gives, one after another, following the activities they start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    private Activity current;
    private int shot;

    @Test
    public void run() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        localserver.LocalServers.start(app, new File(System.getProperty("drive", "target/local-drive")));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            System.out.println("AppRun: the manifest declares no launcher activity yet (StartAppActivity is not in the build).");
            return;
        }
        System.out.println("AppRun: application " + app.getClass().getName() + ", launcher " + launch.getComponent().getClassName());
        try {
            Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("AppRun: " + launch.getComponent().getClassName() + " is not in the build yet.");
            return;
        }
        start(launch);
        show("start");
        String taps = System.getProperty("taps", "");
        for (String id : taps.split(",")) {
            if (id.isBlank()) continue;
            View v = find(id.trim());
            if (v == null) {
                System.out.println("AppRun: no view with id '" + id + "' on this screen");
                continue;
            }
            System.out.println("AppRun: tap " + id);
            v.performClick();
            run(2000);
            follow();
            show(id);
        }
    }

    private void start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        current = Robolectric.buildActivity(cls, intent).setup().get();
        run(3000);
        follow();
    }

    /** Runs the main looper for that many milliseconds of device time, posted timers included. */
    private void run(long ms) {
        for (long t = 0; t < ms; t += 100) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Goes on to the activity that the current one started, as a device would show it. */
    private void follow() throws ClassNotFoundException {
        for (int i = 0; i < 10; i++) {
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) return;
            System.out.println("AppRun: -> " + next.getComponent().getClassName());
            start(next);
        }
    }

    private View top() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) return d.getWindow().getDecorView();
        return current.getWindow().getDecorView();
    }

    private View find(String name) {
        int id = current.getResources().getIdentifier(name, "id", current.getPackageName());
        if (id == 0) return null;
        View v = top().findViewById(id);
        return v != null ? v : current.findViewById(id);
    }

    private void show(String step) throws Exception {
        View root = top();
        System.out.println("AppRun: screen " + current.getClass().getSimpleName()
                + (root != current.getWindow().getDecorView() ? " (dialog on top)" : "") + " after " + step);
        print(root, "  ");
        File png = new File(System.getProperty("shots", "target/screens"), (++shot) + "-" + step + ".png");
        png.getParentFile().mkdirs();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            try (FileOutputStream out = new FileOutputStream(png)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("AppRun: picture " + png.getAbsolutePath());
        }
    }

    private void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : null;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + (id != null ? "[" + id + "] " : "") + ((TextView) v).getText());
        } else if (id != null && v.isClickable()) {
            System.out.println(indent + "[" + id + "] (" + v.getClass().getSimpleName() + ")");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent);
        }
    }
}
