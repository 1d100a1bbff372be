/*
 * Shows the user's notes on the main screen as a grid or a list, and loads them off the UI thread.
 * loadData starts a thread that runs loadNotes, which builds colour and tag filters from the
 * filters field and queries NoteDao in the session's default order. loadNotes then posts the
 * result to the UI thread inside a FavFragmentTask. The loading flag stops a second load from
 * starting while one runs. Both adapters read the same noteList, and initList needs that list
 * created first. A tap opens an editor screen, and a long press opens a note menu.
 */
package com.landelio.noty.notepad.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.adapters.BaseNoteAdapter;
import com.landelio.noty.notepad.adapters.FiltersAdapter;
import com.landelio.noty.notepad.adapters.NoteAdapter;
import com.landelio.noty.notepad.adapters.NoteListAdapter;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.data.dao.NoteDao;
import com.landelio.noty.notepad.databinding.FragmentMainBinding;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.OrderBy;
import com.landelio.noty.notepad.models.PalletColor;
import com.landelio.noty.notepad.models.Tag;
import com.landelio.noty.notepad.views.activities.EditorActivity;
import com.landelio.noty.notepad.views.activities.TodoListActivity;
import com.landelio.noty.notepad.views.dialogs.FilterSheet;
import com.landelio.noty.notepad.views.dialogs.NoteMenuSheet;
import com.landelio.noty.notepad.views.dialogs.TagSheet;

import java.util.ArrayList;

public class MainFragment extends Fragment {
    /**
     * View binding, set in onCreateView and set to null in onDestroyView; code that reads it
     * between those two calls sees null.
     */
    public FragmentMainBinding b;
    /**
     * Replaced each time initList runs, so it always matches the current view type.
     */
    public BaseNoteAdapter adapter;
    /**
     * Both adapter types are handed this same list object, so removing a note from it changes what
     * the adapter reads.
     */
    public ArrayList noteList;
    /**
     * Mixed PalletColor and Tag items from the filter sheet; null until a filter is chosen, and an
     * empty list after the filters are dismissed.
     */
    public ArrayList filters;
    /**
     * Set by loadData and cleared by loadNotes, so overlapping triggers such as onResume and
     * onHiddenChanged start only one query.
     */
    public boolean loading;

    /**
     * The tap and long-press handler that initList gives to whichever adapter it builds.
     */
    public final BaseNoteAdapter.SelectListener listListener = new BaseNoteAdapter.SelectListener() {
        @Override
        public void onSelect(Note note) {
            Intent intent = null;
            if (note.getType() == Note.NoteType.NOTE) {
                intent = new Intent(getContext(), EditorActivity.class);
            } else if (note.getType() == Note.NoteType.TODO) {
                intent = new Intent(getContext(), TodoListActivity.class);
            }
            if (intent == null) return;

            // The note object itself is passed as the DATA extra for the opened screen to read.
            intent.putExtra("DATA", note);
            startActivity(intent);
        }

        @Override
        public void onLongSelect(Note note) {
            // The menu reports an int action code; codes 10, 14 and 12 are handled here, and any
            // other code does nothing.
            NoteMenuSheet noteMenuSheet = NoteMenuSheet.newInstance(new NoteMenuSheet.OnSelectListener() {
                @Override
                public void onSelect(int action) {
                    if (action == 10) {
                        // The note leaves only the shown list, which is redrawn as a load would
                        // draw it, the empty panel included.
                        noteList.remove(note);
                        new FavFragmentTask(3, MainFragment.this, new ArrayList<Note>(noteList)).run();
                    } else if (action == 14) {
                        TagSheet tagSheet = new TagSheet(0);
                        // The save callback is empty, so the list is not reloaded after the tags
                        // are changed here.
                        tagSheet.onSelectListener = saved -> { };
                        tagSheet.note = note;
                        tagSheet.show(getChildFragmentManager(), tagSheet.getTag());
                    } else if (action == 12) {
                        // indexOf relies on Note.equals; a note no longer in the shown list gives
                        // -1 and nothing is redrawn.
                        int index = noteList.indexOf(note);
                        if (index != -1) {
                            adapter.notifyItemChanged(index);
                        }
                    }
                }

                @Override
                public void onSelectColor() {
                    // After a colour is picked, only this note's row is redrawn.
                    int index = noteList.indexOf(note);
                    if (index != -1) {
                        adapter.notifyItemChanged(index);
                    }
                }
            }, note, false);
            noteMenuSheet.show(getChildFragmentManager(), noteMenuSheet.getTag());
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again after being hidden, the notes are reloaded and the
        // profile picture is refreshed.
        if (!hidden) {
            loadData();
            // The picture changes only when a signed-in account exists; an account without a photo
            // gets the default profile icon.
            if (GoogleSignIn.getLastSignedInAccount(getContext()) != null) {
                if (GoogleSignIn.getLastSignedInAccount(getContext()).getPhotoUrl() != null) {

                    Glide.with(getContext())
                            .load(GoogleSignIn.getLastSignedInAccount(getContext()).getPhotoUrl())
                            .into(b.picture);
                } else {
                    b.picture.setImageResource(R.drawable.ic_profile);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so changes made in the editor or to-do screens show on return.
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        b = FragmentMainBinding.inflate(inflater, container, false);
        return b.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // loadData reads b.progressPan, so it must not run between this call and the next
        // onCreateView.
        b = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getView() == null) return;
        // Created before initList so the adapter is built around this same list.
        noteList = new ArrayList<>();
        // The session's view type chooses the layout: "G" gives a staggered grid, and any other
        // value gives a linear list.
        initList(Data.getSession(getContext()).getViewType());

        // Each button gets its own listener carrying an id; id 5 falls to the listener's default
        // branch, which clears the filters.
        b.newNote.setOnClickListener(new MainFragmentClickListener(this, 0));
        b.newNote2.setOnClickListener(new MainFragmentClickListener(this, 1));
        b.search.setOnClickListener(new MainFragmentClickListener(this, 2));
        b.filter.setOnClickListener(new MainFragmentClickListener(this, 3));
        b.profile.setOnClickListener(new MainFragmentClickListener(this, 4));
        b.dismissFilters.setOnClickListener(new MainFragmentClickListener(this, 5));
    }


    public void loadData() {
        if (loading) return;
        loading = true;
        // The order and the DAO are read on the calling thread and passed to the loader thread.
        OrderBy order = Data.getSession(getContext()).getDefOrder();
        NoteDao noteDao = MyApplication.database.noteDao();
        // The progress panel shows only when nothing is listed yet, so a refresh over notes
        // already shown does not bring it up.
        if (noteList.isEmpty()) b.progressPan.setVisibility(View.VISIBLE);
        new Thread(() -> loadNotes(order, noteDao)).start();
    }

    // Runs on the loader thread: reads the notes in the given order with the colour and tag filters, hands them to the UI
    // thread and clears loading.
    public void loadNotes(OrderBy order, NoteDao noteDao) {
        ArrayList<PalletColor> colors = new ArrayList<>();
        ArrayList<String> tags = new ArrayList<>();
        // Items that are neither PalletColor nor Tag are skipped; a tag id is wrapped as "#id#",
        // so tag 7 becomes "#7#".
        if (filters != null) for (Object item : filters) {
            if (item instanceof PalletColor) colors.add((PalletColor) item);
            else if (item instanceof Tag) tags.add("#" + ((Tag) item).getId() + "#");
        }
        // Both flags at 0 turn the colour and tag filters off.
        int on = colors.isEmpty() && tags.isEmpty() ? 0 : 1;
        ArrayList<Note> list;
        // CREATED_DATE and REMINDER_DATE each have their own query; any other order falls back to
        // last-update order.
        if (order == OrderBy.CREATED_DATE) list = noteDao.getNotesByLastCreated(on, on, colors, tags);
        else if (order == OrderBy.REMINDER_DATE) list = noteDao.getNotesByReminder(on, on, colors, tags);
        else list = noteDao.getNotesByLastUpdate(on, on, colors, tags);
        // If the fragment is detached by the time the query ends, the result is dropped, but
        // loading is still cleared so the next loadData can run.
        if (getActivity() != null) getActivity().runOnUiThread(new FavFragmentTask(3, this, list));
        loading = false;
    }

    public void requestFilter() {
        // Captures the filters as they were when the sheet opened, for preselecting tags below.
        ArrayList currentItems = filters;
        FilterSheet filterSheet = new FilterSheet(0);
        filterSheet.onSelectListener = new FilterSheet.OnSelectListener() {
            @Override
            public void onSelect(ArrayList selected) {
                // The chosen colours and tags become the filters shown in the filter bar; the
                // saved view type and order apply on the reload.
                filters = selected;
                // Fills the filter bar with one entry for each chosen colour or tag, laid out in a
                // horizontal row.
                FiltersAdapter filtersAdapter = new FiltersAdapter();
                filtersAdapter.context = getContext();
                filtersAdapter.data = new ArrayList<Object>(selected);
                b.filters.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                b.filters.setAdapter(filtersAdapter);
                // With an empty selection the bar hides, and loadNotes then turns the filters off.
                b.filtersPan.setVisibility(selected.isEmpty() ? View.GONE : View.VISIBLE);
                initList(Data.getSession(getContext()).getViewType());
                loadData();
            }
        };
        // Only tags are preselected, by id; colours are not handed to the sheet here.
        filterSheet.currentTags = new ArrayList<>();
        if (currentItems != null) {
            // Preselect the ids of the tags currently used as filters
            int size = currentItems.size();
            int i = 0;
            while (i < size) {
                Object item = currentItems.get(i);
                i++;
                if (item instanceof Tag) {
                    filterSheet.currentTags.add(Long.valueOf(((Tag) item).getId()));
                }
            }
        }
        // The sheet opens on the saved order and view type.
        filterSheet.orderBy = Data.getSession(getContext()).getDefOrder();
        filterSheet.viewType = Data.getSession(getContext()).getViewType();

        filterSheet.show(getChildFragmentManager(), filterSheet.getTag());
    }

    /**
     * Called when the view is created and after each filter choice; every call builds a fresh
     * adapter over noteList.
     */
    public void initList(String type) {
        if (type.equals("G")) {
            // The column count comes from a resource, so it can differ by screen configuration.
            int spanCount = getResources().getInteger(R.integer.span_count);
            adapter = new NoteAdapter(getContext(), noteList);
            b.rv.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
        } else {
            NoteListAdapter listAdapter = new NoteListAdapter();
            listAdapter.context = getContext();
            listAdapter.data = noteList;
            adapter = listAdapter;
            b.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        b.rv.setAdapter(adapter);
        // Both adapter types share BaseNoteAdapter's selectListener field, so one listener serves
        // the grid and the list.
        adapter.selectListener = listListener;
    }
}
