/*
 * Lets the user pick, save, cancel or mark as done a reminder time for a note passed in the "DATA"
 * extra, and schedules an exact alarm for it. onCreate reads the note, checks the exact-alarm
 * grant on Android 12 and later, and seeds remindCal with a default or the stored time. It then
 * wires two pickers, three preset buttons and the save, cancel and done actions, all of which edit
 * the shared remindCal or note. displayDateTime renders remindCal into the date and time labels
 * after each change. Save, cancel and done each write the note to the database in the background,
 * report a history sync, return the note as the result and finish.
 */
package com.landelio.noty.notepad.views.activities;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.databinding.ActivityReminderBinding;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.NoteHist;
import com.landelio.noty.notepad.services.ReminderBroadcastReceiver;
import com.landelio.noty.notepad.utils.AdsUtils;
import com.landelio.noty.notepad.utils.FormatUtils;
import com.landelio.noty.notepad.utils.MDate;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ReminderActivity extends AppCompatActivity {

    public ActivityReminderBinding b;
    /**
     * Time captured when the screen opens; the preset buttons count their days from this moment,
     * not from the moment of the click.
     */
    public Calendar cal;
    /**
     * Received in the "DATA" extra; it is changed in place and sent back in the result intent.
     */
    public Note note;
    /**
     * The reminder being edited; every picker and preset writes here, and save turns it into epoch
     * milliseconds.
     */
    public Calendar remindCal;

    @Override
    public final void onBackPressed() {
        // Sessions that are not premium see an ad before leaving; the back button in the layout
        // also routes through here.
        if (!Data.getSession(this).isPremium()) {
            AdsUtils.showAdd(this);
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = ActivityReminderBinding.inflate(this.getLayoutInflater());
        setContentView(b.getRoot());

        note = (Note) getIntent().getSerializableExtra("DATA");
        // Without a note there is nothing to schedule, so the screen closes at once.
        if (note == null) {
            finish();
            return;
        }

        // Gestion des permissions d'alarme exacte
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // canScheduleExactAlarms exists only from API level S; below it, exact alarms need no user
        // grant, and the version check guards the call.
        if (alarmManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!alarmManager.canScheduleExactAlarms()) {
                // When the grant is missing, the user is sent to the system screen that allows
                // exact alarms, or to the app details screen if nothing handles that request, and
                // this screen closes instead of continuing.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                intent.setData(Uri.parse("package:" + getPackageName()));

                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Intent fallbackIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    fallbackIntent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(fallbackIntent);
                }

                finish();
                return;
            }
        }

        cal = Calendar.getInstance();
        remindCal = Calendar.getInstance();

        int day = cal.get(Calendar.DAY_OF_MONTH);

        // With no stored reminder, or one already done, the default is tomorrow at 9:00; opened at
        // 15:40 on the 3rd, it gives 9:00 on the 4th.
        if (note.getReminder() == 0 || note.isDoneReminder()) {
            remindCal.add(Calendar.DAY_OF_MONTH, 1);
            remindCal.set(Calendar.HOUR_OF_DAY, 9);
            remindCal.set(Calendar.MINUTE, 0);
        } else {
            // btnPan is shown only when an active reminder exists; cancel and done hide it again.
            b.btnPan.setVisibility(View.VISIBLE);
            remindCal.setTimeInMillis(note.getReminder());
        }

        displayDateTime();

        // A stored time not yet confirmed through save keeps its day but is moved to 9:00, on a
        // fresh Calendar instance.
        if (note.getReminder() != 0 && !note.isReminderConfigured()) {
            Calendar now = Calendar.getInstance();
            remindCal = Calendar.getInstance();
            remindCal.setTimeInMillis(note.getReminder());
            remindCal.set(Calendar.HOUR_OF_DAY, 9);
            remindCal.set(Calendar.MINUTE, 0);

            int remindDay = remindCal.get(Calendar.DAY_OF_MONTH);
            int remindMonth = remindCal.get(Calendar.MONTH);
            int remindYear = remindCal.get(Calendar.YEAR);
            int nowDay = now.get(Calendar.DAY_OF_MONTH);
            int nowMonth = now.get(Calendar.MONTH);
            int nowYear = now.get(Calendar.YEAR);

            // même jour, puis lendemain
            if (remindDay == nowDay && nowMonth == remindMonth && nowYear == remindYear) {
                b.date.setText(R.string.today);
            } else if (remindDay - 1 == nowDay && nowMonth == remindMonth && nowYear == remindYear) {
                b.date.setText(R.string.tomorrow);
            } else {
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy");
                String date = dateFormat.format(remindCal.getTime());
                b.date.setText(date);
            }
            displayDateTime();
        }

        // Preset labels always read 9:00, and in 12-hour mode " AM" is appended because 9:00 falls
        // in the morning.
        String amSuffix = "";
        if (MDate.is12HourFormat()) {
            amSuffix = " AM";
        }
        b.s1.setText(getString(R.string.tomorrow_at) + "9:00" + amSuffix);
        b.s2.setText(getString(R.string.in_two_days) + "9:00" + amSuffix);
        b.s3.setText(getString(R.string.in_a_week) + "9:00" + amSuffix);

        b.back.setOnClickListener(view -> onBackPressed());

        // The picker opens on remindCal's date and changes only year, month and day, so the chosen
        // time is kept; month is zero-based, as in Calendar.
        b.dateC.setOnClickListener(view -> new DatePickerDialog(ReminderActivity.this, 
            (picker, year, month, dayOfMonth) -> {
                remindCal.set(Calendar.YEAR, year);
                remindCal.set(Calendar.MONTH, month);
                remindCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                displayDateTime();
            }, remindCal.get(Calendar.YEAR), remindCal.get(Calendar.MONTH),
            remindCal.get(Calendar.DAY_OF_MONTH)).show());

        // Only hour and minute change; the last argument asks for 24-hour mode when the 12-hour
        // setting is off.
        b.timeC.setOnClickListener(view -> new TimePickerDialog(ReminderActivity.this,
            (picker, hourOfDay, minute) -> {
                remindCal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                remindCal.set(Calendar.MINUTE, minute);
                displayDateTime();
            }, remindCal.get(Calendar.HOUR_OF_DAY), remindCal.get(Calendar.MINUTE),
            !MDate.is12HourFormat()).show());

        // Each preset clears the other selections, restarts from cal and moves ahead 1, 2 or 7
        // days at 9:00. With cal at 22:30 on the 31st, s1 gives 9:00 on the 1st of the next month,
        // because add rolls the month over.
        b.s1.setOnClickListener(view -> {
            resetSgg();
            view.setSelected(true);
            remindCal.setTimeInMillis(cal.getTimeInMillis());
            remindCal.set(Calendar.HOUR_OF_DAY, 9);
            remindCal.set(Calendar.MINUTE, 0);
            remindCal.add(Calendar.DATE, 1);
            remindCal.set(Calendar.HOUR_OF_DAY, 9);
            remindCal.set(Calendar.MINUTE, 0);
            displayDateTime();
        });

        b.s2.setOnClickListener(view -> {
            resetSgg();
            view.setSelected(true);
            remindCal.setTimeInMillis(cal.getTimeInMillis());
            remindCal.set(Calendar.HOUR_OF_DAY, 9);
            remindCal.set(Calendar.MINUTE, 0);
            remindCal.add(Calendar.DATE, 2);
            remindCal.set(Calendar.HOUR_OF_DAY, 9);
            remindCal.set(Calendar.MINUTE, 0);
            displayDateTime();
        });

        b.s3.setOnClickListener(view -> {
            resetSgg();
            view.setSelected(true);
            remindCal.setTimeInMillis(cal.getTimeInMillis());
            remindCal.set(Calendar.HOUR_OF_DAY, 9);
            remindCal.set(Calendar.MINUTE, 0);
            remindCal.add(Calendar.DATE, 7);
            remindCal.set(Calendar.HOUR_OF_DAY, 9);
            remindCal.set(Calendar.MINUTE, 0);
            displayDateTime();
        });

        b.save.setOnClickListener(view -> {
            // Sauvegarder la note avec le nouveau rappel
            remindCal.set(Calendar.SECOND, 0);
            remindCal.set(Calendar.MILLISECOND, 0);
            note.setReminder(remindCal.getTimeInMillis());
            // Marked pending and confirmed, so the next visit shows it as active instead of
            // resetting to the default.
            note.setDoneReminder(false);
            note.setReminderConfigured(true);

            Thread thread = new Thread(() -> {
                // A new note is stored first, so the alarm carries its id.
                if (note.getId() == 0) {
                    MyApplication.database.noteDao().add(note);
                } else {
                MyApplication.database
                        .noteDao().update(note);
                }
                // The alarm is set on this worker thread after the database write; its request
                // code and ID extra come from note.getId().
                setAlarm();
                Data.notifySyncHist(ReminderActivity.this, NoteHist.Action.UPDATE, note.getUid());
                // The result and finish run back on the UI thread, and the caller receives the
                // updated note under "DATA".
                ReminderActivity.this.runOnUiThread(() -> {
                    setResult(RESULT_OK, new Intent().putExtra("DATA", note));
                    finish();
                });
            });
            thread.start();
        });

        b.cancelButton.setOnClickListener(view -> {
            // This intent matches setAlarm's in component and request code; PendingIntent matching
            // ignores extras, so it reaches the same pending broadcast, and both the alarm and the
            // PendingIntent are dropped.
            Intent intent = new Intent(this, ReminderBroadcastReceiver.class);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                this,
                (int) note.getId(),
                intent,
                PendingIntent.FLAG_MUTABLE
            );

            if (pendingIntent != null) {
                AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
                am.cancel(pendingIntent);
                pendingIntent.cancel();
            }
            // A reminder of 0 means none, so the next open falls back to the tomorrow-at-9:00
            // default.
            note.setReminder(0);
            note.setReminderConfigured(false);
            b.btnPan.setVisibility(View.GONE);
            // The database write and sync run on AsyncTask's background executor; the result is
            // delivered on the UI thread.
            AsyncTask.execute(() -> {
                MyApplication.database
                        .noteDao().update(note);
                Data.notifySyncHist(this, NoteHist.Action.UPDATE, note.getUid());
                runOnUiThread(() -> {
                    setResult(RESULT_OK, new Intent().putExtra("DATA", note));
                    finish();
                });
            });
        });


        b.doneButton.setOnClickListener(view -> {
            if (!Data.getSession(this).isPremium()) {
                AdsUtils.showAdd(this);
            }
            Intent intent = new Intent(ReminderActivity.this,
                ReminderBroadcastReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(ReminderActivity.this,
                (int) note.getId(), intent,
                PendingIntent.FLAG_MUTABLE);
            if (pendingIntent != null) {
                AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
                am.cancel(pendingIntent);
                pendingIntent.cancel();
            }
            // Done keeps the reminder time but flags it done, so the next open also uses the
            // default; the pending alarm is cancelled the same way as in cancel.
            note.setDoneReminder(true);
            note.setReminderConfigured(false);
            b.btnPan.setVisibility(View.GONE);
            AsyncTask.execute(() -> {
                MyApplication.database
                        .noteDao().update(note);
                Data.notifySyncHist(ReminderActivity.this, NoteHist.Action.UPDATE, note.getUid());
                ReminderActivity.this
                    .runOnUiThread(() -> {
                        setResult(RESULT_OK, new Intent().putExtra("DATA", note));
                        finish();
                    });
            });
        });
    }

    /** Sets the exact alarm that reaches ReminderBroadcastReceiver with the note's id. */
    public final void setAlarm() {
            Intent intent = new Intent(ReminderActivity.this,
                ReminderBroadcastReceiver.class);
            // The receiver gets the id as the "ID" extra; the same id, cast to int, is the request
            // code that cancel and done reuse.
            intent.putExtra("ID", note.getId());
            PendingIntent pendingIntent = PendingIntent.getBroadcast(ReminderActivity.this,
                (int) note.getId(), intent, 
                PendingIntent.FLAG_MUTABLE);

            // Définir l'alarme avec gestion du SecurityException
            AlarmManager am = ((AlarmManager) getSystemService(
                ReminderActivity.this.ALARM_SERVICE));
            try {
                // RTC_WAKEUP counts in wall-clock time and wakes the device. If the exact-alarm
                // grant is revoked, setExact throws; the note is already stored by then, and save
                // still finishes without an alarm.
                am.setExact(AlarmManager.RTC_WAKEUP, remindCal.getTimeInMillis(),
                        pendingIntent);
            } catch (SecurityException e) {
                // Continuer même en cas d'erreur de permission
            }
    }

    /**
     * Clears all three presets so that only the clicked one stays highlighted.
     */
    public final void resetSgg() {
        b.s1.setSelected(false);
        b.s2.setSelected(false);
        b.s3.setSelected(false);
    }

    /**
     * Writes remindCal into the date and time labels, and does nothing while remindCal is still
     * null.
     */
    public final void displayDateTime() {
        if( remindCal == null)
            return;
        Calendar now = Calendar.getInstance();

        int remindDay = remindCal.get(Calendar.DAY_OF_MONTH);
        int remindMonth = remindCal.get(Calendar.MONTH);
        int remindYear = remindCal.get(Calendar.YEAR);
        int nowDay = now.get(Calendar.DAY_OF_MONTH);
        int nowMonth = now.get(Calendar.MONTH);
        int nowYear = now.get(Calendar.YEAR);
        // même jour, puis lendemain
        if(remindDay == nowDay && nowMonth == remindMonth && nowYear == remindYear) {
            b.date.setText(R.string.today);
        } else if(remindDay - 1 == nowDay && nowMonth == remindMonth && nowYear == remindYear) {
            b.date.setText(R.string.tomorrow);
        } else {
            // The month name follows the device's default locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy");
            String date = dateFormat.format(remindCal.getTime());
            b.date.setText(date);
        }
        String time = "";
        // In 12-hour mode, HOUR 0 is shown as 12, so 00:05 reads 12:05 AM and 12:30 reads 12:30
        // PM; in 24-hour mode the hour has no padding, as in 9:05.
        if (MDate.is12HourFormat()) {
            String amPm;
            if (remindCal.get(java.util.Calendar.AM_PM) == java.util.Calendar.AM) {
                amPm = "AM";
            } else {
                amPm = "PM";
            }
            time = (remindCal.get(java.util.Calendar.HOUR) == 0 ? 12 : remindCal.get(java.util.Calendar.HOUR)) + ":" + FormatUtils.twoDigits(
                remindCal.get(java.util.Calendar.MINUTE)) + " " + amPm;
        } else {
            time = remindCal.get(java.util.Calendar.HOUR_OF_DAY) + ":" + FormatUtils.twoDigits(
                remindCal.get(java.util.Calendar.MINUTE));
        }


        b.time.setText(time);
    }


}
