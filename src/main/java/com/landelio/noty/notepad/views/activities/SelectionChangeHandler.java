/*
 * Reacts to selection changes in the note editor by showing the format bar for a non-empty
 * selection and the regular tool bar otherwise, and by marking which style and size buttons match
 * the spans over the selection. It writes the style flags and button states straight into the
 * EditorActivity fields, so it needs that activity and its binding to be set up first. Size is
 * matched by converting the pixel size of a single size span back to dp.
 */
package com.landelio.noty.notepad.views.activities;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.landelio.noty.notepad.views.customs.NoteEditor;
import com.landelio.noty.notepad.views.customs.VoicePlayer;

public class SelectionChangeHandler implements NoteEditor.OnSelectionChangedListener, VoicePlayer.CallBack {
    private final AppCompatActivity activity;
    public SelectionChangeHandler(AppCompatActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onSelectionChanged() {
        // The cast throws unless the activity passed in is an EditorActivity, which is how
        // EditorActivity constructs this handler.
        EditorActivity editorActivity = (EditorActivity) activity;


        int selectedStart = editorActivity.noteEditor.getSelectionStart();
        int selectedEnd = editorActivity.noteEditor.getSelectionEnd();

        // Check if there is one or more selected character
        if (selectedStart != selectedEnd) {
            // User has selected one or more characters

            if (!editorActivity.hideFonts) {
                editorActivity.b.bottom.setVisibility(View.VISIBLE);
                editorActivity.runOnUiThread(() -> editorActivity.showTools(false));
                editorActivity.b.bt.bt.setVisibility(View.GONE);
            }
            editorActivity.fonts.setVisibility(View.VISIBLE);
        } else {
            // User has not selected any character
            editorActivity.fonts.setVisibility(View.GONE);
            editorActivity.b.bottom.setVisibility(View.GONE);
            editorActivity.b.bt.bt.setVisibility(View.VISIBLE);
        }

        Spanned spanned = editorActivity.noteEditor.getText();
        // Each flag is true when at least one span of that kind overlaps the selection; a null
        // text clears every flag.
        editorActivity.isBold = spanned != null && containsBold(spanned.getSpans(selectedStart, selectedEnd, StyleSpan.class), Typeface.BOLD);
        editorActivity.isItalic = spanned != null && containsItalic(spanned.getSpans(selectedStart, selectedEnd, StyleSpan.class), Typeface.ITALIC);
        editorActivity.isUnderline = spanned != null && spanned.getSpans(selectedStart, selectedEnd, UnderlineSpan.class).length > 0;
        editorActivity.isStrikeThrough = spanned != null && spanned.getSpans(selectedStart, selectedEnd, StrikethroughSpan.class).length > 0;
        editorActivity.b.styleBold.setSelected(editorActivity.isBold);
        editorActivity.b.styleItalic.setSelected(editorActivity.isItalic);
        editorActivity.b.styleUnderline.setSelected(editorActivity.isUnderline);
        editorActivity.b.styleStrike.setSelected(editorActivity.isStrikeThrough);
        int selectedSizeToggle = 0;
        if (spanned != null) {
            AbsoluteSizeSpan[] sizeSpans = spanned.getSpans(selectedStart, selectedEnd, AbsoluteSizeSpan.class);
            // Only a single overlapping size span is matched; none or several leave the value at
            // 0, which falls through to the Body branch.
            if (sizeSpans.length == 1) {
                int sizeSpanSize = sizeSpans[0].getSize();
                // densityDpi divided by 160 is the pixel-per-dp factor: for example, a 66 px span
                // at 320 dpi gives 66 / 2.0 = 33 dp, which selects Title.
                int sizeSpanDp = Math.round(sizeSpanSize / (editorActivity.getResources().getDisplayMetrics().densityDpi / 160.0f));
                if (sizeSpanDp == 33) {
                    selectedSizeToggle = 1;
                } else if (sizeSpanDp == 26) {
                    selectedSizeToggle = 2;
                } else if (sizeSpanDp == 20) {
                    selectedSizeToggle = 3;
                } else if (sizeSpanDp == 16) {
                    selectedSizeToggle = 4;
                }
            }
        }
        // Each branch selects one size chip, deselects the other three and scrolls the size row to
        // the chosen chip; any other value, including unmatched sizes, selects Body.
        if (selectedSizeToggle == 1) {
            editorActivity.b.sizeTitle.setSelected(true);
            editorActivity.b.sizeScr.smoothScrollTo(editorActivity.b.sizeTitle.getLeft(), 0);

            editorActivity.b.sizeHeading.setSelected(false);
            editorActivity.b.sizeSubheading.setSelected(false);
            editorActivity.b.sizeBody.setSelected(false);
        } else if (selectedSizeToggle == 2) {
            editorActivity.b.sizeHeading.setSelected(true);
            editorActivity.b.sizeScr.smoothScrollTo(editorActivity.b.sizeHeading.getLeft(), 0);

            editorActivity.b.sizeTitle.setSelected(false);
            editorActivity.b.sizeSubheading.setSelected(false);
            editorActivity.b.sizeBody.setSelected(false);
        } else if (selectedSizeToggle == 3) {
            editorActivity.b.sizeSubheading.setSelected(true);
            editorActivity.b.sizeScr.smoothScrollTo(editorActivity.b.sizeSubheading.getLeft(), 0);

            editorActivity.b.sizeTitle.setSelected(false);
            editorActivity.b.sizeHeading.setSelected(false);
            editorActivity.b.sizeBody.setSelected(false);
        } else {
            editorActivity.b.sizeBody.setSelected(true);
            editorActivity.b.sizeScr.smoothScrollTo(editorActivity.b.sizeBody.getLeft(), 0);

            editorActivity.b.sizeTitle.setSelected(false);
            editorActivity.b.sizeHeading.setSelected(false);
            editorActivity.b.sizeSubheading.setSelected(false);
        }
    }

    /**
     * Looks only for spans whose style is exactly BOLD, so a BOLD_ITALIC span does not count.
     */
    private boolean containsBold(StyleSpan[] spans, int style) {
        for (StyleSpan span : spans) {
            if (span.getStyle() == Typeface.BOLD) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks only for spans whose style is exactly ITALIC, so a BOLD_ITALIC span does not count.
     */
    private boolean containsItalic(StyleSpan[] spans, int style) {
        for (StyleSpan span : spans) {
            if (span.getStyle() == Typeface.ITALIC) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void close() {
        ((MyFilesActivity) activity).player = null;
    }
}
