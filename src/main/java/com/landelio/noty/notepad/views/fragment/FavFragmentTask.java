/*
 * Carries out the note fragments' background and UI-update work as one Runnable, with target and
 * payload held as Object and cast inside each case. Task 0 runs on a worker thread: it loads
 * favourites, posts task 2 to the UI thread and clears the loading flag. Tasks 2 and 3 copy a note
 * list into FavFragment or MainFragment and show the list or the empty panel. Task 1 turns a
 * MoreFragment's syncing state on or off from an intent action. The default case marks reminder
 * days on ReminderFragment's calendar.
 */
package com.landelio.noty.notepad.views.fragment;

import android.content.Intent;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.landelio.noty.notepad.data.dao.NoteDao;
import com.landelio.noty.notepad.models.Note;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Shared tasks of the note fragments, chosen by taskId
public final class FavFragmentTask implements Runnable {
    public final int taskId;
    public final Object target;
    public final Object payload;

    public FavFragmentTask(int taskId, Object target, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Each taskId fixes what target and payload must be: 0 is FavFragment with NoteDao, 1 is
        // MoreFragment with Intent, 2 is FavFragment with a note list, 3 is
        // MainFragment with a note list, and any other id is ReminderFragment with a note list. A
        // mismatch throws ClassCastException.
        switch (this.taskId) {
            case 0: {
                FavFragment favFragment = (FavFragment) target;
                // Runs on the worker thread started by loadData; only the view work is moved to
                // the UI thread.
                ArrayList<Note> favNotes = ((NoteDao) payload).getFavNotes();
                // With no activity, the result is dropped and only the flag is reset, so a
                // detached fragment's views are never touched.
                if (favFragment.getActivity() == null) {
                    favFragment.loading = false;
                } else {
                    favFragment.getActivity().runOnUiThread(new FavFragmentTask(2, favFragment, favNotes));
                    // The flag is cleared right after posting, before the UI update has run, so
                    // another load may start while that update is still queued.
                    favFragment.loading = false;
                }
                return;
            }
            case 1: {
                MoreFragment moreFragment = (MoreFragment) target;
                Intent intent = (Intent) payload;
                // Actions other than these two leave the syncing state unchanged.
                if (intent.getAction().equals("ACTION_START")) {
                    moreFragment.setSyncing(true);
                } else if (intent.getAction().equals("ACTION_END")) {
                    moreFragment.setSyncing(false);
                }
                return;
            }
            case 2: {
                FavFragment favFragment = (FavFragment) target;
                List<Note> list = (List<Note>) payload;
                // Clearing and refilling keeps the list object the adapter holds;
                // notifyDataSetChanged then rebinds every row.
                favFragment.noteList.clear();
                favFragment.noteList.addAll(list);
                favFragment.adapter.notifyDataSetChanged();
                if (list.isEmpty()) {
                    favFragment.binding.rv.setVisibility(View.GONE);
                    favFragment.binding.emptyPan.setVisibility(View.VISIBLE);
                } else {
                    favFragment.binding.rv.setVisibility(View.VISIBLE);
                    favFragment.binding.emptyPan.setVisibility(View.GONE);
                }
                // Hidden in both branches, ending the spinner that loadData shows when the list
                // starts empty.
                favFragment.binding.progressPan.setVisibility(View.GONE);
                return;
            }
            case 3: {
                MainFragment mainFragment = (MainFragment) target;
                List<Note> list = (List<Note>) payload;
                mainFragment.noteList.clear();
                mainFragment.noteList.addAll(list);
                mainFragment.adapter.notifyDataSetChanged();
                if (list.isEmpty()) {
                    mainFragment.b.rv.setVisibility(View.GONE);
                    mainFragment.b.emptyPan.setVisibility(View.VISIBLE);
                    // Unlike the favourites view, the main view also hides its new-note button
                    // when there are no notes.
                    mainFragment.b.newNote.setVisibility(View.GONE);
                } else {
                    mainFragment.b.rv.setVisibility(View.VISIBLE);
                    mainFragment.b.emptyPan.setVisibility(View.GONE);
                    mainFragment.b.newNote.setVisibility(View.VISIBLE);
                }
                mainFragment.b.progressPan.setVisibility(View.GONE);
                return;
            }
            default: {
                ReminderFragment reminderFragment = (ReminderFragment) target;
                // Skipped when the view is gone, since b would then be null.
                if (reminderFragment.b != null) {
                    HashMap<String, Calendar> hashMap = new HashMap<>();
                    for (Note note : (List<Note>) payload) {
                        java.util.Calendar calendar = java.util.Calendar.getInstance();
                        calendar.setTimeInMillis(note.getReminder());
                        // MONTH counts from zero, so March reads 2 and becomes 3.
                        int year = calendar.get(java.util.Calendar.YEAR);
                        int month = calendar.get(java.util.Calendar.MONTH) + 1;
                        int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);
                        // Keyed by the scheme calendar's string, so several reminders on the same
                        // day collapse into one marked date. For example, two notes due on 5 March
                        // give one key.
                        hashMap.put(ReminderFragment.getSchemeCalendar(year, month, day).toString(), ReminderFragment.getSchemeCalendar(year, month, day));
                    }
                    reminderFragment.b.calendarView.setSchemeDate(hashMap);
                    // The selected day is converted with the same getSchemeCalendar and toString
                    // form as the marked dates, so reloadList receives a key that matches them.
                    reminderFragment.reloadList(ReminderFragment.getSchemeCalendar(reminderFragment.b.calendarView.getSelectedCalendar().getYear(), reminderFragment.b.calendarView.getSelectedCalendar().getMonth(), reminderFragment.b.calendarView.getSelectedCalendar().getDay()).toString());
                }
                return;
            }
        }
    }
}
