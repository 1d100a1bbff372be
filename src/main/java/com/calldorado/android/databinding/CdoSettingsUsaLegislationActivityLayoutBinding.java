/*
 * Binds one settings screen built as a LinearLayout to its five child views. A caller gets it
 * through inflate or bind, then reads the public fields and uses getRoot as the screen's content.
 */
package com.calldorado.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.calldorado.android.R;

/** View binding of layout cdo_settings_usa_legislation_activity_layout. */
public final class CdoSettingsUsaLegislationActivityLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button button;
    public final TextView headerTv;
    public final TextView bodyTitle;
    public final TextView bodyContent;
    public final SwitchCompat checkboxToggle;

    private CdoSettingsUsaLegislationActivityLayoutBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup runs once, here. A field stays null if the inflated layout has no view with
        // that id.
        button = rootView.findViewById(R.id.button);
        headerTv = rootView.findViewById(R.id.header_tv);
        bodyTitle = rootView.findViewById(R.id.body_title);
        bodyContent = rootView.findViewById(R.id.body_content);
        checkboxToggle = rootView.findViewById(R.id.checkbox_toggle);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CdoSettingsUsaLegislationActivityLayoutBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout parameters from the XML are not applied until the
        // caller adds the root to a parent.
        return bind(inflater.inflate(R.layout.cdo_settings_usa_legislation_activity_layout, null, false));
    }

    public static CdoSettingsUsaLegislationActivityLayoutBinding bind(View view) {
        // The cast throws ClassCastException when the given view is not a LinearLayout, so bind
        // only suits this layout's root.
        return new CdoSettingsUsaLegislationActivityLayoutBinding((LinearLayout) view);
    }
}
