/*
 * A titleless dialog with three radio buttons for light, dark or system theme. It checks the
 * button matching the session's stored theme and writes each newly checked choice to the session.
 * On OK it calls Data.save before closing, while the close button only dismisses.
 */
package com.landelio.noty.notepad.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;

import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.data.Data;

import java.util.Objects;

public class ThemeDialog extends Dialog {
    public Context context;

    public ThemeDialog(Context c) {
        super(c);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.theme_dialog);
        RadioButton light = findViewById(R.id.light);
        RadioButton dark = findViewById(R.id.dark);
        RadioButton sys = findViewById(R.id.sys);
        // Full width but only as tall as its content; the transparent background set next means
        // only the layout's own background is seen.
        Objects.requireNonNull(getWindow()).setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
        );
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Any stored value other than "LIGHT" or "DARK" falls through to the system option, so an
        // unknown theme shows as system.
        if (Data.getSession(context).getTheme().equals("LIGHT")) {
            light.setChecked(true);
        } else if (Data.getSession(context).getTheme().equals("DARK")) {
            dark.setChecked(true);
        } else {
            sys.setChecked(true);
        }
        // Listeners are attached after the initial check, so preselecting doesn't write to the
        // session; only the button being checked stores its theme, not the one being unchecked.
        sys.setOnCheckedChangeListener((compoundButton, isChecked) -> { if (isChecked) Data.getSession(getContext()).setTheme("SYS"); });
        light.setOnCheckedChangeListener((compoundButton, isChecked) -> { if (isChecked) Data.getSession(getContext()).setTheme("LIGHT"); });
        dark.setOnCheckedChangeListener((compoundButton, isChecked) -> { if (isChecked) Data.getSession(getContext()).setTheme("DARK"); });

        findViewById(R.id.dismiss).setOnClickListener(view -> dismiss());
        findViewById(R.id.ok).setOnClickListener(view -> {
            // Data.save is called only here, so closing with the dismiss button skips it even
            // after a new theme was checked.
            Data.save(getContext());
            dismiss();
        });
    }
}
