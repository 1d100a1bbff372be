/*
 * Shows a five-emoji rating dialog in which the emojis grow in one after another and a tap
 * enlarges one and enables OK. OK sends the fourth and fifth emoji to the app's store listing and
 * the rest to the in-app feedback screen. It then marks the session as rated, saves it and
 * dismisses the dialog. The views are only looked up in onCreate, so clickRate and the handlers
 * need onCreate to have run first. rateSelected holds the current pick, and close decides whether
 * dismissal also sends the task to the background.
 */
package com.landelio.noty.notepad.views.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.views.activities.FeedbackActivity;

import java.util.Objects;

public class RatingDialog extends Dialog {

    public final FragmentActivity context;
    /**
     * Set by the caller; only the OK path turns it off.
     */
    public boolean close;
    public View e1, e2, e3, e4, e5;
    /**
     * Null until the first tap; while null, OK does nothing.
     */
    public View rateSelected;
    public TextView message, okBtn;

    public RatingDialog(FragmentActivity context, boolean close) {
        super(context);

        this.context = context;
        this.close = close;
    }

    /**
     * Shrinks the previous pick back to 1.0 so only one emoji is enlarged. Tapping e2 and then e4
     * leaves e2 at 1.0 and e4 at 1.4, with the good-rating message.
     */
    public void clickRate(View view) {

        if (rateSelected != null) {
            rateSelected.setScaleX(1.0f);
            rateSelected.setScaleY(1.0f);
        }

        rateSelected = view;

        // A grow-in still running would end at 1.0 over the highlight.
        view.animate().cancel();
        view.setScaleX(1.4f);
        view.setScaleY(1.4f);

        okBtn.setEnabled(true);

        // Only the top two of the five count as good; e1 to e3 get the bad-rating text.
        if (view == e5 || view == e4) {
            message.setText(R.string.good_rating);
        } else {
            message.setText(R.string.bad_rating);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rating);
        // The window spans the full width and wraps its height. The transparent background lets
        // only the layout's own drawing show. requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        message = findViewById(R.id.message);
        okBtn = findViewById(R.id.dialog_ok);
        e1 = findViewById(R.id.emoji_1);
        e2 = findViewById(R.id.emoji_2);
        e3 = findViewById(R.id.emoji_3);
        e4 = findViewById(R.id.emoji_4);
        e5 = findViewById(R.id.emoji_5);

        // Every emoji starts at scale 0, hidden until its grow-in runs.
        e1.setScaleX(0f);
        e1.setScaleY(0f);
        e2.setScaleX(0f);
        e2.setScaleY(0f);
        e3.setScaleX(0f);
        e3.setScaleY(0f);
        e4.setScaleX(0f);
        e4.setScaleY(0f);
        e5.setScaleX(0f);
        e5.setScaleY(0f);
        e1.setOnClickListener(v -> clickRate(e1));
        e2.setOnClickListener(v -> clickRate(e2));
        e3.setOnClickListener(v -> clickRate(e3));
        e4.setOnClickListener(v -> clickRate(e4));
        e5.setOnClickListener(v -> clickRate(e5));

        // The starts are 200 ms apart from 700 ms, so e5 starts at 1500 ms and, with the 800 ms
        // duration, ends at 2300 ms.
        new Handler().postDelayed(() -> animateEmoji(e1), 700);
        new Handler().postDelayed(() -> animateEmoji(e2), 900);
        new Handler().postDelayed(() -> animateEmoji(e3), 1100);
        new Handler().postDelayed(() -> animateEmoji(e4), 1300);
        new Handler().postDelayed(() -> animateEmoji(e5), 1500);

        okBtn.setOnClickListener(v -> {
            if (rateSelected != null) {
                // Cleared before dismiss() so the dismiss listener does not move the task back.
                this.close = false;

                final String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object
                if (rateSelected == e5 || rateSelected == e4) {
                    // The market: URI needs an app that handles it. If none does, startActivity
                    // throws and the web listing opens instead.
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (Exception e) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                } else {
                    context.startActivity(new Intent(context, FeedbackActivity.class));
                }

                // Set for good and bad ratings alike, and saved before the dialog closes.
                Data.getSession(getContext()).setRated(true);
                Data.save(getContext());
                dismiss();

            }
        });

        // Opened by the back press (close), leaving without rating sends the app to the background
        // as a second back press would; OK clears close.
        setOnDismissListener(dialog -> {
            if (close) context.moveTaskToBack(true);
        });
    }

    /**
     * Animates from whatever the current scale is up to full size, with a bounce.
     */
    public static void animateEmoji(final View view) {
        view.animate().setDuration(800).scaleY(1f).scaleX(1f).setInterpolator(new BounceInterpolator()).start();
    }
}
