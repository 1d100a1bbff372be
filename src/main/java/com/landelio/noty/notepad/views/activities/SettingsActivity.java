/*
 * Settings screen that shows the session's flags as switches and writes each toggle straight back
 * to the session. onCreate sets the switch states before it attaches their listeners, so filling
 * in the stored values writes nothing back. Leaving through the back button or the back view saves
 * the data and refreshes the three widget providers, so home-screen widgets pick up the new
 * settings.
 */
package com.landelio.noty.notepad.views.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.calldorado.Calldorado;
import com.calldorado.log.Logger;
import com.calldorado.util.LegislationUtil;
import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.databinding.ActivitySettingsBinding;
import com.landelio.noty.notepad.provider.NoteWidgetProvider;
import com.landelio.noty.notepad.provider.StickyNoteWidgetProvider;
import com.landelio.noty.notepad.provider.TextListWidget;
import com.landelio.noty.notepad.services.CustomNotificationService;
import com.landelio.noty.notepad.utils.AdsUtils;
import com.landelio.noty.notepad.utils.Utils;
import com.landelio.noty.notepad.views.dialogs.ThemeDialog;

public class SettingsActivity extends AppCompatActivity {

    /**
     * View binding for the layout, assigned in onCreate before any listener or back handler can
     * use it.
     */
    public ActivitySettingsBinding b;

    @Override
    public final void onBackPressed() {
        // Users who are not premium see an ad both when the screen opens and when they leave it.
        if (!Data.getSession(this).isPremium()) {
            AdsUtils.showAdd(this);
        }
        // Saving comes before the widget refresh so that the widgets read the updated data.
        Data.save(getApplicationContext());
        Context ctx = getApplicationContext();
        if (ctx != null) {
            Utils.refreshWidgets(ctx, NoteWidgetProvider.class);
            Utils.refreshWidgets(ctx, StickyNoteWidgetProvider.class);
            Utils.refreshWidgets(ctx, TextListWidget.class);
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());
        // The switches are set here before their change listeners exist, so loading a stored true
        // value does not post the notification or re-save the flag.
        b.swBar.setChecked(Data.getSession(this).isStatusBar());
        b.swLock.setChecked(Data.getSession(this).isLockMode());
        b.swAutoSync.setChecked(Data.getSession(this).isAutoSync());
        b.swMask.setChecked(Data.getSession(this).isMaskPreview());
        b.back.setOnClickListener(view -> {
            onBackPressed();
        });
        b.changePass.setOnClickListener(view -> {
            startActivity(new Intent(this, RestorePinActivity.class));
        });
        b.aftercall.setOnClickListener(view -> {
            // Opens the Calldorado SDK's own settings screen
            try {
                Intent intent = new Intent(this, com.calldorado.ui.settings.SettingsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                // Passes on the caller's "reactivation" extra, or false when the intent does not
                // carry it.
                intent.putExtra("reactivation", getIntent().getBooleanExtra("reactivation", false));
                startActivity(intent);
            } catch (RuntimeException e) {
                Logger.error(Calldorado.TAG, e.getMessage());
                e.printStackTrace();
            }
        });
        b.swTheme.setOnClickListener(view -> {
            ThemeDialog dialog = new ThemeDialog(this);
            dialog.context = this;
            // The theme is re-applied on every dismissal, whether or not the user picked a new
            // one.
            dialog.setOnDismissListener(dialogInterface -> MyApplication.applyTheme(this));
            dialog.show();
        });
        b.swBar.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Data.getSession(getApplicationContext()).setStatusBar(isChecked);
            if (isChecked) {
                CustomNotificationService.show(this);
            } else {
                // Turning the switch off removes the notification posted under id 123 with no tag.
                NotificationManagerCompat.from(this).cancel(null, 123);
            }
        });
        b.swAutoSync.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Data.getSession(getApplicationContext()).setAutoSync(isChecked);
        });
        b.swLock.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Lock mode needs a PIN. If the user turns it on with no PIN, the switch is turned
            // back off and PIN setup opens. That setChecked(false) re-enters this listener with
            // isChecked false, and because the PIN is still empty the else branch is skipped, so
            // nothing is stored. With no PIN, turning the switch off is not stored either.
            if (isChecked && TextUtils.isEmpty(Data.getSession(this).getPin())) {
                b.swLock.setChecked(false);
                startActivity(new Intent(this, PinSetupActivity.class));
            } else if (!TextUtils.isEmpty(Data.getSession(this).getPin())) {
                Data.getSession(getApplicationContext()).setLockMode(isChecked);
            }
        });
        b.swMask.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Data.getSession(getApplicationContext()).setMaskPreview(isChecked);
        });
        b.pp.setOnClickListener(v -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-privacy.example")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        b.pps.setOnClickListener(v -> {
            Calldorado.showUSALegislationDialog(getApplicationContext(), getSupportFragmentManager(), c -> {
            });
        });
        // The US legislation link is hidden when the user is classed as outside the USA.
        if (LegislationUtil.getUSAUserLegislationType(this) == LegislationUtil.USALegislationUser.OUTSIDE_USA) {
            b.pps.setVisibility(View.GONE);
        }
        if (!Data.getSession(this).isPremium()) {
            AdsUtils.showAdd(this);
        }
    }
}
