/*
 * Runs a two-round PIN setup: each keypad press goes through keyPressed, which lights one of four
 * dots and, once four digits are in, either keeps the first entry in pinCache or compares the
 * second against it. A match shows the e-mail panel prefilled from the session. The save button
 * then checks the address and stores the e-mail and a hash of the PIN in the session. When a Note
 * came in the "DATA" extra, it is also marked locked and written to the database on a worker
 * thread before the screen closes.
 */
package com.landelio.noty.notepad.views.activities;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.databinding.ActivityPinSetupBinding;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.NoteHist;
import com.landelio.noty.notepad.utils.Hash;
import com.landelio.noty.notepad.utils.Utils;

public class PinSetupActivity extends AppCompatActivity {

    /**
     * Digits typed in the current round; at save time it holds the confirmed second entry.
     */
    public String pin = "";
    /**
     * First completed entry; while empty the screen is in the first round, which is how keyPressed
     * tells the rounds apart.
     */
    public String pinCache = "";
    public Note note;
    public ActivityPinSetupBinding b;

    public final void keyPressed(char code) {
        Utils.smallVibe(PinSetupActivity.this);
        pin += code;
        // The dot index is the new length minus one, so the third digit lights dot 2; the null
        // check covers a layout with fewer children.
        View child = b.dots.getChildAt(pin.length() - 1);
        if (child != null) {
            child.setSelected(true);
        }
        // First entry complete: remember it and ask for the PIN again
        if (pinCache.isEmpty() && pin.length() >= 4) {
            b.header.setText(R.string.repeat_pin);
            pinCache = pin;
            pin = "";
            for (int i = 0; i < 4; i++) {
                View dot = b.dots.getChildAt(i);
                if (dot != null) {
                    dot.setSelected(false);
                }
            }
        } else if (!pinCache.isEmpty() && pin.length() >= 4) {
            // Second entry complete: on match ask for the recovery e-mail, otherwise start over
            if (pin.equals(pinCache)) {
                b.mailPan.setVisibility(View.VISIBLE);
                b.mail.setText(Data.getSession(this).getPinEmail());
            } else {
                b.header.setText(R.string.try_again_pin);
                pin = "";
                for (int i = 0; i < 4; i++) {
                    View dot = b.dots.getChildAt(i);
                    if (dot != null) {
                        dot.setSelected(false);
                    }
                }
                // Clearing both strings sends the next four digits back to the first round.
                pin = pinCache = "";
                Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                b.keyPad.startAnimation(shake);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        b = ActivityPinSetupBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());
        // Null when the intent carries no note; saving then only stores the PIN and closes.
        note = (Note) getIntent().getSerializableExtra("DATA");

        b.k0.setOnClickListener(v -> keyPressed('0'));
        b.k1.setOnClickListener(v -> keyPressed('1'));
        b.k2.setOnClickListener(v -> keyPressed('2'));
        b.k3.setOnClickListener(v -> keyPressed('3'));
        b.k4.setOnClickListener(v -> keyPressed('4'));
        b.k5.setOnClickListener(v -> keyPressed('5'));
        b.k6.setOnClickListener(v -> keyPressed('6'));
        b.k7.setOnClickListener(v -> keyPressed('7'));
        b.k8.setOnClickListener(v -> keyPressed('8'));
        b.k9.setOnClickListener(v -> keyPressed('9'));

        b.del.setOnClickListener(v -> {
            // Removes the last digit and unlights the dot at the new length, so "123" becomes "12"
            // and dot 2 clears; pinCache is never touched.
            if (pin.length() >= 1) {
                pin = pin.substring(0, pin.length() - 1);
                View child = b.dots.getChildAt(pin.length());
                if (child != null) {
                    child.setSelected(false);
                }
            }
        });
        b.close.setOnClickListener(v -> onBackPressed());
        b.btn.setOnClickListener(v -> {
            String email = b.mail.getText().toString();
            // On an invalid address nothing is stored and the screen stays open for correction.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                Toast.makeText(this, R.string.mail_invalid, Toast.LENGTH_SHORT).show();
            } else {
                Data.getSession(this).setPinEmail(email);
                // Only the hash of the matching entry is stored, not the digits themselves.
                Data.getSession(this).setPin(Hash.hash(pin));
                Data.save(this);
                // The result is set before the background update, so the caller sees success even
                // though finish comes later.
                setResult(RESULT_OK);
                Toast.makeText(this, R.string.pin_set, Toast.LENGTH_SHORT).show();
                if (note != null) {
                    note.setLocked(true);
                    // The locked note is stored and reported to sync history off the main thread,
                    // as PinActivity does for unlocking; the screen closes after the update.
                    new Thread(() -> {
                        MyApplication.database.noteDao().update(note);
                        Data.notifySyncHist(getApplicationContext(), NoteHist.Action.UPDATE, note.getUid());
                        runOnUiThread(PinSetupActivity.this::finish);
                    }).start();
                } else {
                    finish();
                }
            }
        });
    }

}
