package com.calldorado.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;

/** Stand-in for the caller SDK's text helpers. */
public class StringUtil {

    /** Each ###text### becomes "text" linked to the model's URL; null text gives "". */
    public static CharSequence highLightTextAndAddUrlPattern(Context context, String text, LinkifyModel model) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (text == null) return sb;
        String[] parts = text.split("###", -1);
        for (int i = 0; i < parts.length; i++) {
            int start = sb.length();
            sb.append(parts[i]);
            if (i % 2 == 1 && i < parts.length - 1) {
                sb.setSpan(new URLSpan(model.url), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return sb;
    }
}
