/*
 * Shows a month calendar and, below it, the notes whose reminder falls on the selected day. On
 * resume or when unhidden, every note with a reminder is read from the database on a background
 * thread into repository, and a task is then posted to the main looper. reloadList filters
 * repository into noteList, which is the same list object the adapter draws. Tapping a note opens
 * a two-item sheet that either clears its reminder or flips its done state; each choice writes to
 * the database in the background and then refreshes on the main thread. The add button opens a
 * new-note sheet dated on the selected day.
 */
package com.landelio.noty.notepad.views.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.adapters.BaseNoteAdapter;
import com.landelio.noty.notepad.adapters.ReminderAdapter;
import com.landelio.noty.notepad.adapters.TextAdapter;
import com.landelio.noty.notepad.databinding.FragmentReminderBinding;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.utils.FormatUtils;
import com.landelio.noty.notepad.views.dialogs.MyListSheet;
import com.landelio.noty.notepad.views.dialogs.NewNoteSheet;

import java.util.ArrayList;

public class ReminderFragment extends Fragment implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener {
    /**
     * View binding, set in onCreateView and nulled in onDestroyView, so it is usable only while
     * the view exists.
     */
    public FragmentReminderBinding b;
    /**
     * repository holds every loaded reminder note; noteList holds the subset for the selected day
     * and is handed to the adapter as its data, so it is cleared and refilled in place rather than
     * replaced.
     */
    public ArrayList repository, noteList;
    public ReminderAdapter adapter;
    public boolean loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        b = FragmentReminderBinding.inflate(inflater, container, false);
        return b.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        b = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && !loading) {
            // The flag keeps onResume and onHiddenChanged from starting a second load while one is
            // running. It is cleared before the list is rebuilt on the UI thread, which is reached
            // through the main looper: the fragment may have left its activity by then.
            loading = true;
            AsyncTask.execute(() -> {
                repository = MyApplication.database.noteDao().getPlanedNote();
                loading = false;
                new Handler(Looper.getMainLooper()).post(new FavFragmentTask(4, this, repository));
            });
        }
    }

    /**
     * Starts the same background load as onHiddenChanged and is skipped while a load is already
     * running.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (loading) {
            return;
        }
        loading = true;
        AsyncTask.execute(() -> {
            repository = MyApplication.database.noteDao().getPlanedNote();
            loading = false;
            new Handler(Looper.getMainLooper()).post(new FavFragmentTask(4, this, repository));
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getView() == null) return;
        view.findViewById(R.id.frameStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b.calendarView.scrollToCurrent();
            }
        });
        CalendarLayout mCalendarLayout = view.findViewById(R.id.calendarLayout);
        b.calendarView.setOnYearChangeListener(this);
        b.calendarView.setOnCalendarSelectListener(this);
        int year = b.calendarView.getCurYear();
        b.tvCurrentDay.setText(String.valueOf(b.calendarView.getCurDay()));
        b.tvMonthDay.setText(FormatUtils.numberToMonth(b.calendarView.getCurMonth(), 2) + " " + b.calendarView.getCurYear());
        b.dateDay.setText(b.calendarView.getCurDay() + " " + FormatUtils.numberToMonth(b.calendarView.getCurMonth(), 1));
        // Both lists are created before the adapter so that adapter.data and noteList point to one
        // object.
        noteList = new ArrayList<Note>();
        repository = new ArrayList<Note>();
        adapter = new ReminderAdapter();
        adapter.context = getContext();
        adapter.data = noteList;
        b.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        b.recyclerView.setAdapter(adapter);
        // A tap and a long tap open the same action sheet.
        adapter.selectListener = new BaseNoteAdapter.SelectListener() {
            @Override
            public void onSelect(Note data) {
                noteSelect(data);
            }

            @Override
            public void onLongSelect(Note data) {
                noteSelect(data);
            }
        };
        b.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The library's calendar counts months from 1 and java.util.Calendar counts from
                // 0, so a selected month 3 is stored as MONTH 2. Only the date fields are set, so
                // the time of day stays the current time.
                com.haibin.calendarview.Calendar date = b.calendarView.getSelectedCalendar();
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                calendar.set(java.util.Calendar.YEAR, date.getYear());
                calendar.set(java.util.Calendar.MONTH, date.getMonth() - 1);
                calendar.set(java.util.Calendar.DAY_OF_MONTH, date.getDay());
                NewNoteSheet newNoteSheet = new NewNoteSheet(0);
                newNoteSheet.date = calendar.getTimeInMillis();
                newNoteSheet.check = "H";
                newNoteSheet.show(getChildFragmentManager(), newNoteSheet.getTag());
            }
        });
    }

    /**
     * The label of the second item depends on the note's current done state, so the sheet offers
     * whichever toggle applies.
     */
    private void noteSelect(Note value) {
        String[] data = new String[2];
        data[0] = getString(R.string.key114);
        data[1] = getString(value.isDoneReminder() ? R.string.key117 : R.string.key116);
        MyListSheet sheetFragment = new MyListSheet(0);
        sheetFragment.onSelectListener = new MyListSheet.OnSelectListener() {
            @Override
            public void onItem(TextAdapter.TextData item, int selected) {
                // Item 0 removes the reminder: done is cleared and the reminder set to 0, then the
                // note is dropped from repository and the posted task runs directly, since the
                // code is already on the main thread.
                if (selected == 0) {
                    AsyncTask.execute(() -> {
                        value.setDoneReminder(false);
                        value.setReminder(0);
                        MyApplication.database.noteDao().update(value);
                        new Handler(Looper.getMainLooper()).post(() -> {
                            // Removes the note from the full list, so the rerun task works on the
                            // list without it.
                            repository.remove(value);
                            new FavFragmentTask(4, ReminderFragment.this, repository).run();
                        });
                    });
                } else {
                    // Any other item flips the done flag; the note stays on the day, so only a
                    // redraw of the adapter is needed.
                    AsyncTask.execute(() -> {
                        value.setDoneReminder(!value.isDoneReminder());
                        MyApplication.database.noteDao().update(value);
                        new Handler(Looper.getMainLooper()).post(() -> {
                            adapter.notifyDataSetChanged();
                        });
                    });
                }
            }
        };
        sheetFragment.data = new ArrayList<>();
        for (String text : data) {
            TextAdapter.TextData textData = new TextAdapter.TextData();
            textData.value = text;
            sheetFragment.data.add(textData);
        }
        sheetFragment.show(getChildFragmentManager(), sheetFragment.getTag());
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onYearChange(int year) {
        // After a year change the header shows only the year, not the month.
        b.tvMonthDay.setText(String.valueOf(year));
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        b.tvMonthDay.setText(FormatUtils.numberToMonth(calendar.getMonth(), 2) + " " + calendar.getYear());
        int mYear = calendar.getYear();
        b.dateDay.setText(calendar.getDay() + " " + FormatUtils.numberToMonth(calendar.getMonth(), 1));
        Log.d("KKKKKKK", "" + calendar.toString());
        // The day is passed as the library Calendar's string form, which reloadList compares with
        // the string form of each note's date.
        reloadList(calendar.toString());
    }

    public void reloadList(String date) {
        noteList.clear();
        // Keep only the notes whose reminder falls on the given day
        for (Object object : repository) {
            Note note = (Note) object;
            java.util.Calendar dateNote = java.util.Calendar.getInstance();
            dateNote.setTimeInMillis(note.getReminder());
            if (getSchemeCalendar(dateNote.get(java.util.Calendar.YEAR), dateNote.get(java.util.Calendar.MONTH) + 1, dateNote.get(java.util.Calendar.DAY_OF_MONTH)).toString().equals(date)) {
                noteList.add(note);
            }
        }
        adapter.notifyDataSetChanged();
        // The empty panel is shown only when no note matched the selected day.
        if (noteList.isEmpty()) {
            b.emptyPan.setVisibility(View.VISIBLE);
        } else {
            b.emptyPan.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a library Calendar for a year, one-based month and day, with a fixed scheme colour;
     * here it is used as the key that reloadList compares.
     */
    public static com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(0xFFDF1356);
        return calendar;
    }
}
