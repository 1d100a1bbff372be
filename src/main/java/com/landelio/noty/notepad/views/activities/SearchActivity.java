/*
 * Lets the user search notes as they type and shows the matches in a staggered grid. Each edit
 * cancels and re-posts a delayed check on the main handler, so `search` runs once typing pauses.
 * Pressing the keyboard's search action also calls `search`. `search` hands the shared `noteList`
 * to `Utils.fts` on a new thread, then refreshes the adapter and swaps between the list and the
 * empty panel on the UI thread. Tapping a result opens the editor that fits its type, and a long
 * press opens a menu sheet whose actions update the shown list.
 */
package com.landelio.noty.notepad.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.adapters.BaseNoteAdapter;
import com.landelio.noty.notepad.adapters.NoteAdapter;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.databinding.ActivitySearchBinding;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.utils.AdsUtils;
import com.landelio.noty.notepad.utils.KeyboardUtil;
import com.landelio.noty.notepad.utils.Utils;
import com.landelio.noty.notepad.views.dialogs.NoteMenuSheet;
import com.landelio.noty.notepad.views.dialogs.TagSheet;

import java.util.ArrayList;

public class SearchActivity extends AppCompatActivity {
    /**
     * Time of the latest edit, in epoch milliseconds, set in afterTextChanged just before the
     * check is posted.
     */
    public long lastTextEdit = 0;
    public final long delay = 500; // ms to wait after the user stops typing

    public final android.os.Handler handler = new Handler();

    public NoteAdapter adapter;

    /**
     * The same list object given to the adapter, so filling it and then notifying the adapter is
     * enough to redraw the grid.
     */
    public ArrayList noteList;

    public ActivitySearchBinding b;

    public boolean initialLayoutComplete;

    /**
     * Posted `delay` ms after each edit; onTextChanged removes any pending copy first, so only the
     * check from the last edit in a burst survives.
     */
    public final Runnable input_finish_checker = new Runnable() {
        public void run() {
            // With `delay` at 500, the bound is `lastTextEdit` itself, so once the callback runs
            // the search uses the trimmed current text.
            if (System.currentTimeMillis() > (lastTextEdit + delay - 500)) {
                search(b.edittext.getText().toString().trim());
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Non-premium users get an ad shown before the activity closes.
        if (!Data.getSession(SearchActivity.this).isPremium()) {
            AdsUtils.showAdd(this);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        b = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Opens the soft keyboard right away so the user can start typing the query.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }

        b.edittext.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The global layout listener fires on every layout pass, so the flag limits the
                // focus request to the first one.
                if (!initialLayoutComplete) {
                    initialLayoutComplete = true;
                    b.edittext.requestFocus();
                }
            }
        });


        b.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(SearchActivity.this);
                finish();
            }
        });

        b.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(SearchActivity.this);
                // Clear the text query
                b.edittext.setText(null);
                b.edittext.clearFocus();
            }
        });


        // Makes the keyboard's action key a search key, which the editor-action listener below
        // reacts to.
        b.edittext.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        b.edittext.setRawInputType(InputType.TYPE_CLASS_TEXT);

        b.edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // search pressed
                    String query = b.edittext.getText().toString();
                    // An empty query is ignored here; a non-empty one is searched without
                    // trimming, unlike the debounced path.
                    if (!query.isEmpty()) {
                        search(query);
                        KeyboardUtil.hideKeyboard(SearchActivity.this);
                    }
                }
                // Returning true consumes every editor action, not only search.
                return true;
            }
        });


        b.edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, edits at 0, 200 and 400 ms leave one check that runs near 900 ms.
                handler.removeCallbacks(input_finish_checker);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int length = text.length();

                // The clear button is shown only while there is text to clear.
                if (length == 0) {
                    b.cancel.setVisibility(View.GONE);
                } else {
                    b.cancel.setVisibility(View.VISIBLE);
                }

                // Restart the delayed search after the latest edit
                lastTextEdit = System.currentTimeMillis();
                handler.postDelayed(input_finish_checker, delay);
            }
        });


        // Setup rv numbers
        int col = getResources().getInteger(R.integer.span_count);

        // Starts empty; results appear only after the first search completes.
        noteList = new ArrayList<>();
        adapter = new NoteAdapter(SearchActivity.this, noteList);

        b.rv.setLayoutManager(new StaggeredGridLayoutManager(col, StaggeredGridLayoutManager.VERTICAL));
        b.rv.setAdapter(adapter);
        adapter.selectListener = new BaseNoteAdapter.SelectListener() {
            @Override
            public void onLongSelect(Note note) {
                NoteMenuSheet sheet = NoteMenuSheet.newInstance(new NoteMenuSheet.OnSelectListener() {
                    @Override
                    public void onSelect(int action) {
                        // Action 10 drops the note from the shown results only; 12 and a color
                        // change redraw the row in place.
                        if (action == 10) {
                            // Removal uses `equals` on Note and updates only this list.
                            noteList.remove(note);
                            adapter.notifyDataSetChanged();
                        } else if (action == 14) {
                            // The tag sheet's save callback does nothing here, so the result rows
                            // are not redrawn after tagging.
                            TagSheet sheet = new TagSheet(0);
                            sheet.onSelectListener = (saved) -> {
                            };
                            sheet.note = note;
                            sheet.show(getSupportFragmentManager(), sheet.getTag());
                        } else if (action == 12) {
                            // `indexOf` returns -1 when the note is no longer in the list, for
                            // example after a newer search refilled it, and then nothing is
                            // redrawn.
                            int idx = noteList.indexOf(note);
                            if (idx != -1) {
                                adapter.notifyItemChanged(idx);
                            }
                        }
                    }

                    @Override
                    public void onSelectColor() {
                        int idx = noteList.indexOf(note);
                        if (idx != -1) {
                            adapter.notifyItemChanged(idx);
                        }
                    }

                }, note, false);
                sheet.show(getSupportFragmentManager(), sheet.getTag());
            }

            @Override
            public void onSelect(Note note) {
                Intent intent = null;
                if (note.getType() == Note.NoteType.NOTE) {
                    intent = new Intent(SearchActivity.this, EditorActivity.class);
                } else if (note.getType() == Note.NoteType.TODO) {
                    intent = new Intent(SearchActivity.this, TodoListActivity.class);
                }

                if (intent == null) return;
                intent.putExtra("DATA", note);
                startActivity(intent);
            }
        };


        // show Add
        if (!Data.getSession(SearchActivity.this).isPremium()) {
           // Non-premium users also see an ad when the screen first opens.
           AdsUtils.showAdd(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Turns off the transition animation whenever this screen is paused.
        overridePendingTransition(0, 0);
    }

    public void search(String keyword) {
        // Search the notes in the background
        if (b.edittext.getText().toString().isEmpty()) {
            b.rv.setVisibility(View.GONE);
            b.emptyPan.setVisibility(View.GONE);
        } else {
            // Every call starts its own thread, so overlapping searches can each work on
            // `noteList` at once.
            Thread thread = new Thread(() -> {
                Utils.fts(this, keyword, noteList, () -> {
                    // Adapter and view changes must happen on the main thread, so the callback
                    // hops back before touching them.
                    runOnUiThread(() -> {
                        adapter.notifyDataSetChanged();
                        if (noteList.isEmpty()) {
                            b.rv.setVisibility(View.GONE);
                            b.emptyPan.setVisibility(View.VISIBLE);
                        } else {
                            b.rv.setVisibility(View.VISIBLE);
                            b.emptyPan.setVisibility(View.GONE);
                        }
                    });
                });
            });
            thread.start();
        }
    }
}
