package com.calldorado.util;

import android.graphics.Color;

/** Stand-in for the caller SDK's view helpers. */
public class ViewUtil {
    /** The colour with its alpha scaled by factor. */
    public static int adjustAlpha(float factor, int color) {
        return Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
    }
}
