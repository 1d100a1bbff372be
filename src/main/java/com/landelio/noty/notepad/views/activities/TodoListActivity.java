package com.landelio.noty.notepad.views.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.adapters.ToDoListAdapter;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.data.dao.NoteDao;
import com.landelio.noty.notepad.databinding.ActivityDodoListBinding;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.NoteHist;
import com.landelio.noty.notepad.models.ToDo;
import com.landelio.noty.notepad.views.dialogs.MyPrDialog;

import java.util.ArrayList;
import java.util.Collections;

public class TodoListActivity extends BaseEditorActivity {
    public ActivityDodoListBinding binding;
    /**
     * These are the adapters' backing lists, so every edit to one must be followed by a notify
     * call on the matching adapter.
     */
    public ArrayList<ToDo> dataList, doneList;
    public ToDoListAdapter toDoListAdapter, doneAdapter;


    @Override
    public final void configure(Bundle savedInstanceState) {
        // Marks the note as a checklist before anything is loaded or saved.
        data.setType(Note.NoteType.TODO);

        dataList = new ArrayList<>();
        doneList = new ArrayList<>();

        // Starts with one blank row so a new checklist has a line to type in; it is cleared below
        // only when the stored note already has items.
        dataList.add(new ToDo(""));
        toDoListAdapter = new ToDoListAdapter(this, binding.todoRv, dataList);
        doneAdapter = new ToDoListAdapter(this, binding.doneRv, doneList);

        binding.todoRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.todoRv.setAdapter(toDoListAdapter);
        binding.doneRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.doneRv.setAdapter(doneAdapter);


        toDoListAdapter.callback = new ToDoListAdapter.Callback() {
            @Override
            public void add(int position) {
                // Inserts a blank item at the requested position, e.g. position 2 in [A, B, C]
                // gives [A, B, blank, C].
                dataList.add(position, new ToDo(""));
                toDoListAdapter.notifyDataSetChanged();

                //request focus on the inserted view at position
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The 100 ms delay lets the RecyclerView lay out rows after
                        // notifyDataSetChanged, so a view exists at position when focus is
                        // requested.
                        toDoListAdapter.requestFocus(binding.todoRv, position);
                    }
                }, 100);

                changed = true;
            }

            @Override
            public void remove(int position) {
                // Positions past the end are ignored, so a stale position from the adapter does
                // nothing.
                if (dataList.isEmpty() || position >= dataList.size()) return;
                dataList.remove(position);
                toDoListAdapter.notifyItemRemoved(position);
                // Rebinds rows from position onward so later rows see positions that match the
                // shortened list.
                toDoListAdapter.notifyItemRangeChanged(position, dataList.size());
                changed = true;
            }

            @Override
            public void checked(boolean checked, ToDo item) {
                // Only a check moves the item, to the top of the done list; an uncheck reported by
                // this adapter is ignored.
                if (checked) {
                    dataList.remove(item);
                    toDoListAdapter.notifyDataSetChanged();
                    doneList.add(0, item);
                    doneAdapter.notifyDataSetChanged();
                    changed = true;
                }
            }
        };

        // The done list never inserts rows, so add is left empty.
        doneAdapter.callback = new ToDoListAdapter.Callback() {
            @Override
            public void add(int position) {

            }

            @Override
            public void remove(int position) {
                // Returns on an empty list; otherwise position must be a valid index in doneList.
                if (doneList.isEmpty()) return;
                doneList.remove(position);
                doneAdapter.notifyItemRemoved(position);
                doneAdapter.notifyItemRangeChanged(position, doneList.size());
                changed = true;
            }

            @Override
            public void checked(boolean checked, ToDo item) {
                // Unchecking moves the item to the end of the pending list, not back to its
                // earlier place.
                if (!checked) {
                    doneList.remove(item);
                    doneAdapter.notifyDataSetChanged();
                    dataList.add(item);
                    toDoListAdapter.notifyDataSetChanged();
                    changed = true;
                }
            }
        };

        // Drag handling is attached only to the pending list; done items cannot be reordered.
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // drag vertically only, no swipe
                return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Swaps dragged and target items in dataList before notifying the adapter, so the
                // backing list stays in the order the rows show.
                Collections.swap(dataList, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                toDoListAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                changed = true;
                return true;
            }
        };

        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(binding.todoRv);

        // The add button appends a blank item at the end of the pending list.
        binding.addItem.setOnClickListener(v -> {
            dataList.add(new ToDo(""));
            toDoListAdapter.notifyDataSetChanged();
            changed = true;
        });


        binding.title.setText(data.getTitle());
        // Stored items are split by their checked flag; the blank starter row is dropped first so
        // loaded notes gain no empty line.
        if (!data.getToDoList().isEmpty()) {
            dataList.clear();

            for (ToDo toDo : data.getToDoList()) {
                if (toDo.isChecked()) doneList.add(toDo);
                else dataList.add(toDo);
            }
        }

        // Both adapters are refreshed once here, since loading filled the lists without per-item
        // notifications.
        toDoListAdapter.notifyDataSetChanged();
        doneAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDodoListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        init(savedInstanceState);
    }

    @Override
    public final void saveData(boolean force, boolean silent, boolean pruneFiles, SaveCallBack callBack) {
        // Runs the base editor's save logic before the checklist write.
        super.saveData(force, silent, pruneFiles, callBack);

        // The progress dialog appears only for non-silent saves; pr stays null otherwise, which
        // every dismiss path checks.
        MyPrDialog pr = null;
        if (!silent) {
            pr = new MyPrDialog(this);
            pr.show();
        }

        NoteDao noteDao = MyApplication.database.noteDao();

        Editable title = titleEt.getText();

        // items gets each non-empty entry, pending first then done, e.g. dataList [A, blank] and
        // doneList [B] give [A, B]; empty rows are not stored.
        ArrayList<ToDo> items = new ArrayList<>();
        ArrayList<ToDo> allItems = new ArrayList<>();
        allItems.addAll(dataList);
        allItems.addAll(doneList);

        for (ToDo todo : allItems) {
            if (!TextUtils.isEmpty(todo.getValue())) {
                items.add(todo);
            }
        }


        // When the save is neither forced nor marked changed, an empty checklist is left
        // unwritten: the title must be all whitespace (checked per code point, so two spaces count
        // as blank), with no non-empty items and no files.
        if (!force && !changed) {
            String titleText = title.toString();
            boolean blank = true;
            for (int i = 0, cp; i < titleText.length(); i += Character.charCount(cp)) {
                cp = titleText.codePointAt(i);
                if (!Character.isWhitespace(cp)) {
                    blank = false;
                    break;
                }
            }
            // nothing to save: blank title, no items and no files
            if (blank && items.isEmpty() && fileList.isEmpty()) {
                if (pr != null) {
                    pr.dismiss();
                }
                if (callBack != null) {
                    callBack.done();
                }
                return;
            }
        }

        if (!force) {
            // A title edit counts as a change; this line only ever sets changed, never clears it.
            if (!changed) changed = !title.toString().equals(data.getTitle());

            // The adapters' own changed flags also count; if none of the three is set, the save
            // ends with the dialog dismissed and the callback run.
            if (!changed
                    && !doneAdapter.changed
                    && !toDoListAdapter.changed) {
                if (pr != null) {
                    pr.dismiss();
                }
                if (callBack != null) {
                    callBack.done();
                }
                return;
            }
        }

        // The lambda needs an effectively final copy of pr.
        MyPrDialog finalPr = pr;
        new Thread(() -> {
            // The database write runs off the main thread; only the dismissal and callback go back
            // to the main looper.
            data.setTitle(title.toString());
            data.setToDoList(items);

            // A new checklist (id 0) is inserted once and keeps its id; a stored one is updated.
            if (data.getId() == 0) {
                data.setCreatedTime(System.currentTimeMillis());
                noteDao.add(data);
                getIntent().putExtra("DATA", data);
                // The sync history gets CREATED for a new note and UPDATE for a stored one, keyed
                // by uid.
                Data.notifySyncHist(this, NoteHist.Action.CREATED, data.getUid());
            } else {
                data.setEdited(System.currentTimeMillis());
                noteDao.update(data);
                Data.notifySyncHist(this, NoteHist.Action.UPDATE, data.getUid());
            }

            new Handler(Looper.getMainLooper()).post(new SaveDismissRunnable(finalPr, callBack, 1));
        }).start();

    }
}
