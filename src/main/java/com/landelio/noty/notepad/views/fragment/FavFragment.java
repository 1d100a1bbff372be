/*
 * Shows the user's favourite notes in a staggered grid and keeps that list current. Each resume,
 * or each time the fragment is shown again, loadData runs FavFragmentTask 0 on a new thread to
 * query the DAO. The result comes back on the UI thread as task 2, which refills noteList in place
 * and switches between the list, empty and progress panels. The loading flag stops overlapping
 * loads. Tapping a note opens the editor or the to-do activity, and a long press opens a menu
 * sheet whose actions can remove the note from the list or open the tag picker.
 */
package com.landelio.noty.notepad.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.adapters.BaseNoteAdapter;
import com.landelio.noty.notepad.adapters.NoteAdapter;
import com.landelio.noty.notepad.data.dao.NoteDao;
import com.landelio.noty.notepad.databinding.FragmentFavBinding;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.views.activities.EditorActivity;
import com.landelio.noty.notepad.views.activities.TodoListActivity;
import com.landelio.noty.notepad.views.dialogs.NoteMenuSheet;
import com.landelio.noty.notepad.views.dialogs.TagSheet;

import java.util.ArrayList;

public class FavFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; FavFragmentTask reads it to toggle panels,
     * so it must be non-null while a task touches the views.
     */
    public FragmentFavBinding binding;
    /**
     * The adapter holds this same list instance, and task 2 clears and refills it in place, so the
     * field must not be reassigned after onViewCreated.
     */
    public ArrayList<Note> noteList;
    public NoteAdapter adapter;
    /**
     * Set here and cleared by task 0 on the worker thread, so a second call made while a query is
     * running returns at once.
     */
    public boolean loading;

    /**
     * Requires onViewCreated to have run first, since it reads noteList and binding.
     */
    public final void loadData() {
        if (loading) {
            return;
        }
        loading = true;

        NoteDao noteDao = MyApplication.database.noteDao();

        // The spinner shows only while nothing is on screen; reloads with notes already listed
        // keep the old list visible until task 2 swaps it.
        if (noteList.isEmpty()) {
            binding.progressPan.setVisibility(View.VISIBLE);
        }

        // Task 0 does the DAO query off the main thread and posts the UI update back itself.
        new Thread(new FavFragmentTask(0, this, noteDao)).start();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFavBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing a fragment does not call onResume, so the list is reloaded here when
        // it becomes visible again.
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getView() == null) {
            return;
        }

        noteList = new ArrayList<>();
        adapter = new NoteAdapter(getContext(), noteList);

        // Column count comes from resources, so it can differ per configuration.
        int spanCount = getResources().getInteger(R.integer.span_count);
        binding.rv.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));

        binding.rv.setAdapter(adapter);
        adapter.selectListener = new BaseNoteAdapter.SelectListener() {
            @Override
            public void onSelect(Note note) {
                Intent intent;
                // Notes of any other type are ignored and open nothing.
                if (note.getType() == Note.NoteType.NOTE) {
                    intent = new Intent(getContext(), EditorActivity.class);
                } else if (note.getType() == Note.NoteType.TODO) {
                    intent = new Intent(getContext(), TodoListActivity.class);
                } else {
                    return;
                }
                intent.putExtra("DATA", note);
                startActivity(intent);
            }

            @Override
            public void onLongSelect(Note note) {
                NoteMenuSheet noteMenuSheet = NoteMenuSheet.newInstance(new NoteMenuSheet.OnSelectListener() {
                    @Override
                    public void onSelectColor() {
                        // indexOf returns -1 once the note has left the list, and then no row is
                        // refreshed.
                        int pos = noteList.indexOf(note);
                        if (pos != -1) {
                            adapter.notifyItemChanged(pos);
                        }
                    }

                    @Override
                    public void onSelect(int action) {
                        // 10 (trash) and 11 (unpin, every listed note is pinned) drop the note
                        // from this list, 14 opens the tag picker
                        if (action == 10 || action == 11) {
                            noteList.remove(note);
                            // A copy is passed because task 2 clears noteList before adding the
                            // payload; passing noteList itself would leave it empty. run()
                            // executes on the current UI thread, not a new one.
                            new FavFragmentTask(2, FavFragment.this, new ArrayList<>(noteList)).run();
                        } else if (action == 14) {
                            TagSheet tagSheet = new TagSheet(0);
                            // The tag picker's result is discarded, so this list is not refreshed
                            // after tagging.
                            tagSheet.onSelectListener = saved -> { };
                            tagSheet.note = note;
                            tagSheet.show(getChildFragmentManager(), tagSheet.getTag());
                        }
                    }
                }, note, false);
                noteMenuSheet.show(getChildFragmentManager(), noteMenuSheet.getTag());
            }
        };
    }
}
