/*
 * Edits a rich-text note: toolbar buttons add or remove bold, italic, underline, strikethrough and
 * absolute-size spans on the selected range of the note editor, and a SelectionChangeHandler keeps
 * those buttons and the bar visibility in step with the selection. During configure, the stored
 * content is rebuilt with spans decoded from four JSON strings held on data, and only after that
 * is a text watcher attached that sets changed on later edits. Each formatting action edits a copy
 * of the text, puts it back into the editor and restores the selection, so it also fires that
 * watcher. saveData skips unchanged or empty notes unless forced; otherwise it encodes the spans
 * back through the editor and inserts or updates the note on a background thread, finishing on the
 * main thread through SaveDismissRunnable.
 */
package com.landelio.noty.notepad.views.activities;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.data.dao.NoteDao;
import com.landelio.noty.notepad.databinding.ActivityEditorBinding;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.NoteHist;
import com.landelio.noty.notepad.views.customs.NoteEditor;
import com.landelio.noty.notepad.views.dialogs.MyPrDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditorActivity extends BaseEditorActivity {
    public ActivityEditorBinding b;
    /**
     * Written by SelectionChangeHandler on each selection change to mirror the selected range; the
     * toggle buttons below work out their own state from the spans rather than reading these
     * flags.
     */
    public boolean isBold = false;
    public boolean isItalic = false;
    public boolean isUnderline = false;
    public boolean isStrikeThrough = false;
    public NoteEditor noteEditor;
    /**
     * Set to true by the close button so that SelectionChangeHandler stops reopening the format
     * bar on new selections; tapping fonts sets it back to false.
     */
    public boolean hideFonts;
    /**
     * Within this class the builder is assigned only in configure, so onSaveInstanceState stores
     * the text as it stood then, not the latest edits.
     */
    public SpannableStringBuilder spannableBuilder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = ActivityEditorBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());
        init(savedInstanceState);
    }

    @Override
    public final void configure(  Bundle savedInstanceState) {
        data.setType(Note.NoteType.NOTE);


        // SelectionChangeHandler and the formatting methods all read this field, so it has to be
        // assigned before the listener below can fire.
        noteEditor = findViewById(R.id.noteEditor);

        noteEditor.setOnSelectionChangedListener(new SelectionChangeHandler(this));
        // Hides the format bar and shows the regular bottom tool bar again, leaving the fonts
        // button visible so the format bar can be reopened.
        b.closeFormat.setOnClickListener(view -> {
            hideFonts = true;
            fonts.setVisibility(View.VISIBLE);
            b.bottom.setVisibility(View.GONE);
            b.bt.bt.setVisibility(View.VISIBLE);
        });
        // Title and Heading set the size and then always make the range bold, while Subheading and
        // Body set the size and strip bold; getDimension returns pixels, which
        // SelectionChangeHandler converts back to dp to highlight the matching chip.
        b.sizeTitle.setOnClickListener(v -> {
            applyTextSize(getResources().getDimension(R.dimen.header_large));
            applyBold();
        });

        b.sizeHeading.setOnClickListener(v -> {
            applyTextSize(getResources().getDimension(R.dimen.header_medium));
            applyBold();
        });

        b.sizeSubheading.setOnClickListener(v -> {
            applyTextSize(getResources().getDimension(R.dimen.sub_header_large));
            applyNormal();
        });

        b.sizeBody.setOnClickListener(v -> {
            applyTextSize(getResources().getDimension(R.dimen.body_medium));
            applyNormal();
        });
        // Toggle: if any bold span overlaps the selection, every overlapping bold span is removed
        // whole, even the parts outside the selection; otherwise one bold span covering exactly
        // the selection is added.
        b.styleBold.setOnClickListener(view -> {
            int start = noteEditor.getSelectionStart();
            int end = noteEditor.getSelectionEnd();

            // A SpannableString copy of the text keeps its spans, so the change is made on the
            // copy and the whole text is then replaced with it.
            SpannableString spannableString = new SpannableString(noteEditor.getText());
            StyleSpan[] spans = spannableString.getSpans(start, end, StyleSpan.class);
            boolean toRemove = false;

            for (StyleSpan span : spans) {
                if (span.getStyle() == Typeface.BOLD) {
                    toRemove = true;
                    break;
                }
            }

            if (toRemove) {
                for (StyleSpan span : spans) {
                    if (span.getStyle() == Typeface.BOLD) {
                        spannableString.removeSpan(span);
                    }
                }
            } else {
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(boldSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // setText fires the text watcher, which marks the note changed, and moves the cursor,
            // so the old selection is put back afterwards.
            noteEditor.setText(spannableString);

            // setSelection throws for positions outside the text, and the selection can be -1 when
            // the editor has none, hence the range check before restoring it.
            if (start >= 0 && start <= noteEditor.getText().length() && end >= 0 && end <= noteEditor.getText().length()) {
                noteEditor.setSelection(start, end);
            }
        });
        // Same toggle as bold, but it matches only spans whose style is exactly ITALIC, so a
        // BOLD_ITALIC span neither counts here nor gets removed.
        b.styleItalic.setOnClickListener(view -> {
            int selectedStart = noteEditor.getSelectionStart();
            int selectedEnd = noteEditor.getSelectionEnd();

            SpannableString spannable = new SpannableString(noteEditor.getText());
            StyleSpan[] spans = spannable.getSpans(selectedStart, selectedEnd, StyleSpan.class);
            boolean toRemove = false;

            for (StyleSpan span : spans) {
                if (span.getStyle() == Typeface.ITALIC) {
                    toRemove = true;
                    break;
                }
            }

            if (toRemove) {
                for (StyleSpan span : spans) {
                    if (span.getStyle() == Typeface.ITALIC) {
                        spannable.removeSpan(span);
                    }
                }
            } else {
                StyleSpan italicSpan = new StyleSpan(Typeface.ITALIC);
                spannable.setSpan(italicSpan, selectedStart, selectedEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            noteEditor.setText(spannable);

            if (selectedStart >= 0 && selectedStart <= noteEditor.getText().length() && selectedEnd >= 0 && selectedEnd <= noteEditor.getText().length()) {
                noteEditor.setSelection(selectedStart, selectedEnd);
            }
        });
        // Any underline span overlapping the selection turns the button into a remove action for
        // all of them; no overlap adds a single span over the selection.
        b.styleUnderline.setOnClickListener(view -> {
            int selectedStart = noteEditor.getSelectionStart();
            int selectedEnd = noteEditor.getSelectionEnd();

            SpannableString spannable = new SpannableString(noteEditor.getText());
            UnderlineSpan[] underlineSpans = spannable.getSpans(selectedStart, selectedEnd, UnderlineSpan.class);
            if (underlineSpans.length > 0) {
                for (UnderlineSpan span : underlineSpans) {
                    spannable.removeSpan(span);
                }
            } else {
                UnderlineSpan underlineSpan = new UnderlineSpan();
                spannable.setSpan(underlineSpan, selectedStart, selectedEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            noteEditor.setText(spannable);

            if (selectedStart >= 0 && selectedStart <= noteEditor.getText().length() && selectedEnd >= 0 && selectedEnd <= noteEditor.getText().length()) {
                noteEditor.setSelection(selectedStart, selectedEnd);
            }
        });

        b.styleStrike.setOnClickListener(view -> {
            int selectedStart = noteEditor.getSelectionStart();
            int selectedEnd = noteEditor.getSelectionEnd();

            SpannableString spannable = new SpannableString(noteEditor.getText());
            StrikethroughSpan[] strikethroughSpans = spannable.getSpans(selectedStart, selectedEnd, StrikethroughSpan.class);
            if (strikethroughSpans.length > 0) {
                for (StrikethroughSpan span : strikethroughSpans) {
                    spannable.removeSpan(span);
                }
            } else {
                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                spannable.setSpan(strikethroughSpan, selectedStart, selectedEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            noteEditor.setText(spannable);

            if (selectedStart >= 0 && selectedStart <= noteEditor.getText().length() && selectedEnd >= 0 && selectedEnd <= noteEditor.getText().length()) {
                noteEditor.setSelection(selectedStart, selectedEnd);
            }
        });
        // Reopens the format bar and hides the bottom tool bar; the click already runs on the UI
        // thread, so runOnUiThread calls showTools straight away.
        fonts.setOnClickListener(v -> {
            hideFonts = false;
            b.bottom.setVisibility(View.VISIBLE);
            runOnUiThread(() -> showTools(false));
        });

        // Restored text is used only if it comes back as a SpannableStringBuilder; in every other
        // case the builder starts as a copy of whatever the editor holds.
        if (savedInstanceState != null) {
            CharSequence savedContent = savedInstanceState.getCharSequence("noteContent");
            if (savedContent instanceof SpannableStringBuilder) {
                spannableBuilder = (SpannableStringBuilder) savedContent;
                noteEditor.setText(spannableBuilder);
            } else {
                spannableBuilder = new SpannableStringBuilder(noteEditor.getText());
            }
        } else {
            spannableBuilder = new SpannableStringBuilder(noteEditor.getText());
        }
        b.title.setText(data.getTitle());
        // When the note has stored content, the text built here replaces any text restored from
        // the saved state above.
        if (data.getContent() != null) {
            SpannableString spannableString = new SpannableString(data.getContent());

            String spansJson = data.getStylesPan();
            String sizePan = data.getSizeSpans();
            String underlineSpans = data.getUnderlineSpans();
            String strikethroughSpans = data.getStrikethroughSpans();

            // Each of the four span lists is parsed in its own try, so a malformed list only drops
            // spans of that kind; spans already applied from it before the error stay.
            try {

                JSONArray spanArray = new JSONArray(spansJson);
                for (int i = 0; i < spanArray.length(); i++) {
                    JSONObject spanObject = spanArray.getJSONObject(i);
                    int start = spanObject.getInt("start");
                    int end = spanObject.getInt("end");
                    int style = spanObject.getInt("style");
                    // The stored style is a Typeface style constant, so one record can hold bold,
                    // italic or both.
                    spannableString.setSpan(new StyleSpan(style), start, end, SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {

                JSONArray spanArray = new JSONArray(sizePan);

                for (int i = 0; i < spanArray.length(); i++) {
                    JSONObject sizeSpanObject = spanArray.getJSONObject(i);
                    int start = sizeSpanObject.getInt("start");
                    int end = sizeSpanObject.getInt("end");
                    int size = sizeSpanObject.getInt("size");
                    // The size is applied as pixels, matching how applyTextSize stores it.
                    spannableString.setSpan(new AbsoluteSizeSpan(size), start, end, SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {

                JSONArray spanArray = new JSONArray(underlineSpans);
                for (int i = 0; i < spanArray.length(); i++) {
                    JSONObject underlineSpanObject = spanArray.getJSONObject(i);
                    int start = underlineSpanObject.getInt("start");
                    int end = underlineSpanObject.getInt("end");
                    spannableString.setSpan(new UnderlineSpan(), start, end, SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            try {

                JSONArray spanArray = new JSONArray(strikethroughSpans);
                for (int i = 0; i < spanArray.length(); i++) {
                    JSONObject strikethroughSpanObject = spanArray.getJSONObject(i);
                    int start = strikethroughSpanObject.getInt("start");
                    int end = strikethroughSpanObject.getInt("end");
                    spannableString.setSpan(new StrikethroughSpan(), start, end, SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            b.noteEditor.setText(spannableString);
        }
        // Attached only after the stored note is loaded, so loading it does not count as an edit;
        // every later setText, including formatting actions, sets changed.
        noteEditor.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changed = true;

            }
        });

    }

    /**
     * Unlike the bold button this is not a toggle: overlapping bold spans are removed and a fresh
     * bold span over the selection is always added, so the range ends up bold.
     */
    public final void applyBold() {
        int selectedStart = noteEditor.getSelectionStart();
        int selectedEnd = noteEditor.getSelectionEnd();

        SpannableString spannable = new SpannableString(noteEditor.getText());
        StyleSpan[] styleSpans = spannable.getSpans(selectedStart, selectedEnd, StyleSpan.class);
        boolean isBoldSelected = false;

        for (StyleSpan styleSpan : styleSpans) {
            if (styleSpan.getStyle() == Typeface.BOLD) {
                isBoldSelected = true;
                break;
            }
        }

        if (isBoldSelected) {
            for (StyleSpan styleSpan : styleSpans) {
                if (styleSpan.getStyle() == Typeface.BOLD) {
                    spannable.removeSpan(styleSpan);
                }
            }
        }
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spannable.setSpan(boldSpan, selectedStart, selectedEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        noteEditor.setText(spannable);

        if (selectedStart >= 0 && selectedStart <= noteEditor.getText().length() && selectedEnd >= 0 && selectedEnd <= noteEditor.getText().length()) {
            noteEditor.setSelection(selectedStart, selectedEnd);
        }
    }

    /**
     * Removes every bold span that overlaps the selection, including the parts that lie outside
     * it, and adds nothing in their place.
     */
    public final void applyNormal() {
        int selectedStart = noteEditor.getSelectionStart();
        int selectedEnd = noteEditor.getSelectionEnd();

        SpannableString spannable = new SpannableString(noteEditor.getText());
        StyleSpan[] styleSpans = spannable.getSpans(selectedStart, selectedEnd, StyleSpan.class);

        for (StyleSpan styleSpan : styleSpans) {
            if (styleSpan.getStyle() == Typeface.BOLD) {
                // Remove the existing bold span
                spannable.removeSpan(styleSpan);
            }
        }

        noteEditor.setText(spannable);

        if (selectedStart >= 0 && selectedStart <= noteEditor.getText().length() && selectedEnd >= 0 && selectedEnd <= noteEditor.getText().length()) {
            noteEditor.setSelection(selectedStart, selectedEnd);
        }
    }

    /**
     * All size spans overlapping the selection are removed whole before the new one is set, so
     * text next to the selection can lose its size too; for example, a span over 0..20 with 5..10
     * selected leaves only 5..10 sized.
     */
    public final void applyTextSize(float size) {
        int selectedStart = noteEditor.getSelectionStart();
        int selectedEnd = noteEditor.getSelectionEnd();

        SpannableString spannable = new SpannableString(noteEditor.getText());
        AbsoluteSizeSpan[] existingSpans = spannable.getSpans(selectedStart, selectedEnd, AbsoluteSizeSpan.class);

        if (existingSpans.length > 0) {
            for (AbsoluteSizeSpan span : existingSpans) {
                spannable.removeSpan(span);
            }
        }

        // The cast truncates the pixel size, so 49.7f becomes a 49 px span.
        spannable.setSpan(new AbsoluteSizeSpan((int) size), selectedStart, selectedEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        noteEditor.setText(spannable);

        if (selectedStart >= 0 && selectedStart <= noteEditor.getText().length() && selectedEnd >= 0 && selectedEnd <= noteEditor.getText().length()) {
            noteEditor.setSelection(selectedStart, selectedEnd);
        }

    }

    /**
     * silent == true shows no progress dialog; force == true writes even an unchanged note.
     */
    @Override
    public final void saveData(boolean force, boolean silent, boolean pruneFiles, @Nullable BaseEditorActivity.SaveCallBack callBack) {
        // The base class handles its part of the save first, then this class writes the note.
        super.saveData(force, silent, pruneFiles, callBack);

        MyPrDialog dialog = null;
        // Callers pass silent as true when no dialog should appear, as onSaveInstanceState does.
        if (!silent) {
            dialog = new MyPrDialog(this);
            dialog.show();
        }

        NoteDao dao = MyApplication.database.noteDao();
        Editable editableTitle = titleEt.getText();
        Editable editableContent = b.noteEditor.getText();
        // The span snapshot is taken here on the UI thread and later encoded on the background
        // thread.
        SpannableString spannableString = new SpannableString(editableContent);

        // A forced save always writes; other saves are skipped when nothing changed.
        if (!force) {
            // An unchanged note whose title and content are empty or only whitespace, and that has
            // no attached files, is not stored at all.
            if (!changed) {
                boolean allWhitespaceTitle = true;
                String title = editableTitle.toString();
                int length = title.length();
                // Steps by code point so a surrogate pair is checked as one character; an empty
                // string never enters the loop and counts as all whitespace.
                for (int i = 0; i < length; ) {
                    int codePoint = title.codePointAt(i);
                    if (!Character.isWhitespace(codePoint)) {
                        allWhitespaceTitle = false;
                        break;
                    }
                    i += Character.charCount(codePoint);
                }

                boolean allWhitespaceContent = true;
                String content = editableContent.toString();
                length = content.length();
                for (int i = 0; i < length; ) {
                    int codePoint = content.codePointAt(i);
                    if (!Character.isWhitespace(codePoint)) {
                        allWhitespaceContent = false;
                        break;
                    }
                    i += Character.charCount(codePoint);
                }

                if (allWhitespaceTitle && allWhitespaceContent && fileList.isEmpty()) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (callBack != null) callBack.done();
                    return;
                }
            }
            // The watcher only sees content edits, so a title edit is found by comparing the title
            // with the stored one.
            if (!changed)
                changed = !editableTitle.toString().equals(data.getTitle());
            if (!changed) {
                if (dialog != null) dialog.dismiss();
                if (callBack != null) callBack.done();
                return;
            }
        }
        MyPrDialog finalDialog = dialog;
        // The note fields and the database write run off the main thread; everything the UI needs
        // afterwards is posted back.
        AsyncTask.execute(() -> {
            data.setTitle(editableTitle.toString());
            data.setContent(editableContent.toString());
            // The editor encodes each span kind into the JSON strings that configure decodes when
            // the note is opened again.
            data.setStylesPan(noteEditor.encodeSpans(spannableString));
            data.setSizeSpans(noteEditor.encodeSizeSpans(spannableString));
            data.setUnderlineSpans(noteEditor.encodeUnderlineSpans(spannableString));
            data.setStrikethroughSpans(noteEditor.encodeStrikethroughSpans(spannableString));
            // An id of 0 marks a note not yet in the database: it gets a creation time and is
            // inserted, while a stored note gets an edit time and is updated; the sync history is
            // told which action took place.
            if (data.getId() == 0) {
                data.setCreatedTime(System.currentTimeMillis());
                dao.add(data);
                // A recreated editor takes DATA again, now with the stored id.
                getIntent().putExtra("DATA", data);
                Data.notifySyncHist(this, NoteHist.Action.CREATED, data.getUid());
            } else {
                data.setEdited(System.currentTimeMillis());
                dao.update(data);
                Data.notifySyncHist(this, NoteHist.Action.UPDATE, data.getUid());
            }
            // Dialog dismissal and the callback are posted to the main looper because this code
            // runs on a background thread.
            new Handler(Looper.getMainLooper()).post(new SaveDismissRunnable(finalDialog, callBack, 0));
        });
    }

    /** Shows or hides the editor's bottom tool bar, which the format bar replaces. */
    public final void showTools(boolean show) {
        b.bt.bt.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in configure under the same key, but only kept when the stored note has no
        // content.
        outState.putCharSequence("noteContent", spannableBuilder);
        // Saves with silent == true so no dialog is shown while the state is being saved;
        // unchanged notes are still skipped.
        saveData(false, true, true, null);
    }

}
