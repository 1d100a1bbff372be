package com.calldorado;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the caller SDK's colour customisation: the colours the host app set with
 * Calldorado.setCustomColors, with readable defaults for the ones it did not set.
 */
public class ColorCustomization {
    private final SharedPreferences colors;

    public ColorCustomization(Context context) {
        colors = context.getSharedPreferences("cdo_colors", Context.MODE_PRIVATE);
    }

    private int color(Calldorado.ColorElement element, int fallback) {
        return colors.getInt(element.name(), fallback);
    }

    public int resolveColor(Context context) { return getAccentColor(context); }
    public int baseColor() { return getTextColor(); }
    public int getButtonColor(Context context) { return getAccentColor(context); }
    public int getAccentColor(Context context) { return color(Calldorado.ColorElement.AccentColor, 0xFF1565C0); }
    public int getBackgroundColor(boolean dark) { return color(Calldorado.ColorElement.FeatureBgColor, dark ? 0xFF303030 : 0xFFFFFFFF); }
    public int getCardColor() { return color(Calldorado.ColorElement.MainColor, 0xFFFFFFFF); }
    public int getTextColor() { return color(Calldorado.ColorElement.MainTextColor, 0xFF212121); }
}
