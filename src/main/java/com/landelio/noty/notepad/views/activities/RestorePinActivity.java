/*
 * Asks the user to type the recovery email stored in the session before opening PIN setup. With no
 * stored email, it goes straight to PinSetupActivity without animation and closes. Otherwise the
 * button compares the typed text with the stored email, shows a toast on a mismatch and opens PIN
 * setup on a match.
 */
package com.landelio.noty.notepad.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.databinding.ActivityRestorePinBinding;

public class RestorePinActivity extends AppCompatActivity {

    public ActivityRestorePinBinding b;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = ActivityRestorePinBinding.inflate(this.getLayoutInflater());
        setContentView(b.getRoot());

        // isEmpty is true for both null and an empty string.
        if (TextUtils.isEmpty(Data.getSession(RestorePinActivity.this).getPinEmail())) {
            Intent intent = new Intent(RestorePinActivity.this, PinSetupActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();
            return;
        }
        b.btn.setOnClickListener(view -> {
            // The comparison is exact and case-sensitive, so a stray space or a different letter
            // case fails.
            if (!b.mail.getText().toString()
                .equals(Data.getSession( RestorePinActivity.this).getPinEmail())) {
                Toast.makeText(RestorePinActivity.this, R.string.mail_not_matching,
                    Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(RestorePinActivity.this, PinSetupActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            // Finishing removes this screen, so it is no longer in the task's back stack behind
            // PIN setup.
            finish();
        });
        b.close.setOnClickListener(view -> {
            onBackPressed();
        });
    }
}
