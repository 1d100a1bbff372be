/*
 * Binds the bottom sheet root, a LinearLayout, to its two header texts, the RecyclerView and the
 * accept text. inflate builds the view tree and hands it to bind. bind looks up each child once
 * and keeps it in a public field for the caller.
 */
package com.calldorado.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calldorado.android.R;

/** View binding of layout cdo_settings_usa_legislation_bottom_sheet_layout. */
public final class CdoSettingsUsaLegislationBottomSheetLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView headerTitleNoLegislation;
    public final TextView headerTitle;
    public final RecyclerView cdoUsaLegislationRv;
    public final TextView stateAcceptBtn;

    private CdoSettingsUsaLegislationBottomSheetLayoutBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // A lookup gives null when the layout holds no view with that id, so each field may be
        // null.
        headerTitleNoLegislation = rootView.findViewById(R.id.header_title_no_legislation);
        headerTitle = rootView.findViewById(R.id.header_title);
        cdoUsaLegislationRv = rootView.findViewById(R.id.cdo_usa_legislation_rv);
        stateAcceptBtn = rootView.findViewById(R.id.state_accept_btn);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CdoSettingsUsaLegislationBottomSheetLayoutBinding inflate(LayoutInflater inflater) {
        // The null parent means no parent layout parameters are applied here. The caller attaches
        // the root to its sheet container.
        return bind(inflater.inflate(R.layout.cdo_settings_usa_legislation_bottom_sheet_layout, null, false));
    }

    public static CdoSettingsUsaLegislationBottomSheetLayoutBinding bind(View view) {
        // Throws ClassCastException when the view is not a LinearLayout.
        return new CdoSettingsUsaLegislationBottomSheetLayoutBinding((LinearLayout) view);
    }
}
