/*
 * An edit text that forwards every selection change to one optional listener. It also turns the
 * spans of any Spanned text into JSON array strings, one array per span type, through a shared
 * encoder.
 */
package com.landelio.noty.notepad.views.customs;

import android.content.Context;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteEditor extends AppCompatEditText {

    public NoteEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onSelectionChanged(int start, int end) {
        super.onSelectionChanged(start, end);

        // The listener is null until set. The single field means a later set replaces the earlier
        // listener.
        if (onSelectionChangedListener != null)
            onSelectionChangedListener.onSelectionChanged();
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    public OnSelectionChangedListener onSelectionChangedListener;

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.onSelectionChangedListener = listener;
    }

    // The span encoders give the JSON arrays that EditorActivity stores on the note and reads back:
    // {start, end, style} for StyleSpan, {start, end, size} for AbsoluteSizeSpan (px), {start, end} for the others.
    public String encodeSpans(Spanned text) {
        return encode(text, StyleSpan.class, "style");
    }

    public String encodeSizeSpans(Spanned text) {
        return encode(text, AbsoluteSizeSpan.class, "size");
    }

    public String encodeUnderlineSpans(Spanned text) {
        return encode(text, UnderlineSpan.class, null);
    }

    public String encodeStrikethroughSpans(Spanned text) {
        return encode(text, StrikethroughSpan.class, null);
    }

    /**
     * Collects every span of the given class over the whole text, in getSpans order. For example,
     * bold over 0..5 gives [{"start":0,"end":5,"style":1}], and text with no such spans gives [].
     */
    private static String encode(Spanned text, Class<?> kind, String key) {
        JSONArray array = new JSONArray();
        try {
            for (Object span : text.getSpans(0, text.length(), kind)) {
                JSONObject entry = new JSONObject().put("start", text.getSpanStart(span)).put("end", text.getSpanEnd(span));
                // The key is only read for style and size spans, which is why underline and
                // strikethrough pass null.
                if (span instanceof StyleSpan) entry.put(key, ((StyleSpan) span).getStyle());
                else if (span instanceof AbsoluteSizeSpan) entry.put(key, ((AbsoluteSizeSpan) span).getSize());
                array.put(entry);
            }
        } catch (JSONException ignored) {
        }
        // If a put fails, the entries gathered so far are still returned.
        return array.toString();
    }

}
