package com.landelio.noty.notepad.views.activities;

import android.os.Handler;
import android.view.View;

import com.landelio.noty.notepad.adapters.ToDoListAdapter;
import com.landelio.noty.notepad.models.ToDo;
import com.landelio.noty.notepad.views.dialogs.MessageDialog;

// Dispatcher for click listeners across multiple activities/dialogs
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * classId selects which cast and action apply. The target must match the type for that id, or
     * the cast throws.
     */
    public final Object target;
    public final int classId;

    public DispatchClickListener(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (classId) {
            case 0:
                // MyFilesActivity.onCreate lambda
                ((MyFilesActivity) target).onBackPressed();
                return;

            case 1:
                // BaseEditorActivity: dismisses a MessageDialog
                ((MessageDialog) target).dismiss();
                return;

            case 2:
                // ImagePreviewActivity
                ((ImagePreviewActivity) target).onBackPressed();
                return;

            case 3:
                // NotePickerActivity.onCreate lambda
                ((NotePickerActivity) target).onBackPressed();
                return;

            default:
                // TodoListActivity: adds an empty item
                TodoListActivity act = (TodoListActivity) target;
                act.dataList.add(new ToDo(""));
                act.toDoListAdapter.notifyDataSetChanged();
                // The new last row gets focus 100 ms later on the click thread's looper, after the
                // adapter has been notified of it.
                new Handler().postDelayed(() -> ToDoListAdapter.requestFocus(act.binding.todoRv, act.dataList.size() - 1), 100L);
        }
    }
}
