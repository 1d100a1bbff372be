/*
 * Gates access behind a four-digit PIN and can unlock a note passed in the intent. Each digit key
 * appends to the plain pin string and lights one dot. After four digits, the hash of the entry is
 * compared with the stored session PIN. A match returns RESULT_OK and, when a note was supplied,
 * unlocks and saves it before finishing. A mismatch resets the entry and shakes the keypad.
 */
package com.landelio.noty.notepad.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.databinding.ActivityPinBinding;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.NoteHist;
import com.landelio.noty.notepad.utils.Hash;
import com.landelio.noty.notepad.utils.Utils;

public class PinActivity extends AppCompatActivity {

  public ActivityPinBinding binding;
  public Note note;
  /**
   * Digits typed so far; its length is the index of the next dot to light, or of the dot to clear.
   */
  public String pin = "";

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding =
        ActivityPinBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    // This runs before any listener is attached, so keyPressed can rely on getPin() being
    // non-null.
    if(Data.getSession(this).getPin() == null){
        startActivity(new Intent(this,PinSetupActivity.class));
        finish();
        return;
    }

    // May be null, in which case a correct PIN only sets RESULT_OK and finishes.
    note = (Note) getIntent().getSerializableExtra("DATA");

    binding.k0.setOnClickListener(view -> keyPressed('0'));
    binding.k1.setOnClickListener(view -> keyPressed('1'));
    binding.k2.setOnClickListener(view -> keyPressed('2'));
    binding.k3.setOnClickListener(view -> keyPressed('3'));
    binding.k4.setOnClickListener(view -> keyPressed('4'));
    binding.k5.setOnClickListener(view -> keyPressed('5'));
    binding.k6.setOnClickListener(view -> keyPressed('6'));
    binding.k7.setOnClickListener(view -> keyPressed('7'));
    binding.k8.setOnClickListener(view -> keyPressed('8'));
    binding.k9.setOnClickListener(view -> keyPressed('9'));

    binding.del.setOnClickListener(view -> {
      if (pin.length() >= 1) {
        pin = pin.substring(0, pin.length() - 1);
        // After trimming, pin.length() points at the removed digit's dot; for example, "123"
        // becomes "12" and dot 2 is cleared.
        View child = binding.dots.getChildAt(pin.length());
        if (child != null) child.setSelected(false);
      }
    });
    binding.close.setOnClickListener(view -> onBackPressed());

    binding.forgot.setOnClickListener(view ->  {
      startActivity(new Intent(PinActivity.this, RestorePinActivity.class));
    });
  }

  public final void keyPressed(char k) {
    Utils.smallVibe(this);

    pin += k;
    View child = binding.dots.getChildAt(pin.length() - 1);
    if (child != null) child.setSelected(true);

    // check pin after 4 digits pressed
    if (pin.length() >= 4) {
      if (Data.getSession(this).getPin().equals(Hash.hash(pin))) {
        setResult(RESULT_OK);
        if (note != null) {
          note.setLocked(false);
          Toast.makeText(this, R.string.unlocked, Toast.LENGTH_SHORT).show();
          // The database update and sync notice run off the main thread, and the activity finishes
          // only after both.
          new Thread(() -> {
            MyApplication.database.noteDao().update(note);

            Data.notifySyncHist(getApplicationContext(), NoteHist.Action.UPDATE, note.getUid());

            finish();
          }).start();
        } else {
          finish();
        }
      } else {
        pin = "";
        // Clears the first four dots to match the emptied pin.
        for (int i = 0; i < 4; i++) {
          View dot = binding.dots.getChildAt(i);
          if (dot != null) dot.setSelected(false);
        }
        Animation shake =
            AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        binding.keyPad.startAnimation(shake);
      }
    }
  }
}
