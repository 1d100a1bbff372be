package com.calldorado.ui.wic;

import android.content.Context;
import android.widget.TextView;

import com.calldorado.phone.PhoneStateData;

/**
 * Stand-in for the caller SDK's in-call window (WIC) content: a line with the call's number and
 * state, redrawn from its PhoneStateData.
 */
public class WicLayout extends TextView {
    public PhoneStateData phoneStateData;

    public WicLayout(Context context) {
        super(context);
    }

    public void onPhoneStateDataChanged() {
        PhoneStateData d = phoneStateData;
        if (d != null) setText(d.formattedNumber + (d.callActive ? " \u2022 " : " ") + d.phoneState);
    }
}
