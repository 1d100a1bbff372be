package com.calldorado.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.calldorado.R;
import com.calldorado.ui.debug_dialog_items.AdsDebugActivity;
import com.calldorado.util.KUtilsKt;

/**
 * Stand-in for the caller SDK's settings screen (not the SDK's code): one switch per kind of call
 * information in SettingsStore, and the ads debug entry when the debug property
 * "debug.calldorado.ads" is true. The "reactivation" extra is accepted and needs nothing more here.
 */
public class SettingsActivity extends AppCompatActivity {
    static final String[] LABELS = {"Call information during calls", "Missed calls", "Completed calls", "No answer", "Unknown callers"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.cdo_settings_title);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        SettingsStore store = SettingsStore.getInstance(this);
        for (int i = 0; i < SettingsStore.KEYS.length; i++) {
            String key = SettingsStore.KEYS[i];
            CheckBox box = new CheckBox(this);
            box.setText(LABELS[i]);
            box.setChecked(store.get(key));
            box.setOnCheckedChangeListener((b, on) -> store.set(key, on));
            root.addView(box);
        }
        if (KUtilsKt.getSystemDebugProperty("debug.calldorado.ads")) {
            Button debug = new Button(this);
            debug.setText(R.string.cdo_ads_debug);
            debug.setOnClickListener(v -> startActivity(new Intent(this, AdsDebugActivity.class)));
            root.addView(debug);
        }
        setContentView(root);
    }
}
