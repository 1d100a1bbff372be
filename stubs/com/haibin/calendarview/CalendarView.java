// Stand-in for com.haibin.calendarview.CalendarView (the CalendarView library, not served): a month
// of days drawn simply. A header shows the month with ‹ › arrows that page months, then a row of
// week-day names (Sunday first) and a 6x7 grid of day cells. Tapping a day selects it; today is
// bold; the selected day sits on a filled circle; days given to setSchemeDate show a dot in their
// scheme colour. Months are 1-based. Reads no XML attributes of its own.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private static final int SELECTED_COLOR = 0xFF3F51B5;

    public interface OnCalendarSelectListener {
        /**
         * This stub never calls onCalendarOutOfRange because it has no date range, whereas the
         * library calls it when a day outside its set range is chosen.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private final TextView title;
    private final DayCell[] cells = new DayCell[42];
    private final Map<Calendar, Integer> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int cellHeight = dp(40);

        // This header, with the month title and the arrows, belongs only to this stub; the
        // library's view draws no title bar, so an app shows the month itself.
        LinearLayout header = new LinearLayout(context);
        TextView prev = text(context, "\u2039", 22);
        TextView next = text(context, "\u203A", 22);
        title = text(context, "", 16);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        // Months change here only through the arrows, scrollToNext, scrollToPre and
        // scrollToCurrent; there is no swipe between months as in the library's paged month view.
        prev.setOnClickListener(v -> scrollToPre());
        next.setOnClickListener(v -> scrollToNext());
        header.addView(prev, new LayoutParams(cellHeight, cellHeight));
        header.addView(title, new LayoutParams(0, cellHeight, 1));
        header.addView(next, new LayoutParams(cellHeight, cellHeight));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight));

        LinearLayout week = new LinearLayout(context);
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int i = java.util.Calendar.SUNDAY; i <= java.util.Calendar.SATURDAY; i++) {
            TextView name = text(context, names[i], 12);
            name.setAlpha(0.6f);
            week.addView(name, new LayoutParams(0, dp(24), 1));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, dp(24)));

        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                DayCell cell = new DayCell(context);
                cell.setOnClickListener(v -> {
                    if (cell.day != null) select(cell.day, true);
                });
                cells[row * 7 + col] = cell;
                line.addView(cell, new LayoutParams(0, cellHeight, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight));
        }

        selected = today();
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
        refresh();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    public int getCurYear() {
        return today().getYear();
    }

    public int getCurMonth() {
        return today().getMonth();
    }

    public int getCurDay() {
        return today().getDay();
    }

    /** The selected day; today until another is selected. */
    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** Marks the days given as the map's values, each in its scheme colour; earlier marks go. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        for (Calendar c : schemeDates.values()) {
            schemes.put(Calendar.of(c.getYear(), c.getMonth(), c.getDay()), c.getSchemeColor());
        }
        refresh();
    }

    /** Shows today's month and selects today. */
    public void scrollToCurrent() {
        Calendar today = today();
        showMonth(today.getYear(), today.getMonth());
        select(today, false);
    }

    public void scrollToNext() {
        page(1);
    }

    public void scrollToPre() {
        page(-1);
    }

    /** The cell of the given day of the shown month, or null. */
    public TextView getDayView(int day) {
        for (DayCell cell : cells) {
            if (cell.day != null && cell.day.getDay() == day) return cell;
        }
        return null;
    }

    private void page(int delta) {
        int index = shownYear * 12 + shownMonth - 1 + delta;
        int year = index / 12, month = index % 12 + 1;
        showMonth(year, month);
        Calendar today = today();
        boolean thisMonth = today.getYear() == year && today.getMonth() == month;
        select(thisMonth ? today : Calendar.of(year, month, 1), false);
    }

    private void showMonth(int year, int month) {
        boolean yearChanged = year != shownYear;
        shownYear = year;
        shownMonth = month;
        refresh();
        if (yearChanged && yearListener != null) yearListener.onYearChange(year);
    }

    private void select(Calendar day, boolean isClick) {
        Calendar c = Calendar.of(day.getYear(), day.getMonth(), day.getDay());
        Integer color = schemes.get(c);
        if (color != null) c.setSchemeColor(color);
        selected = c;
        refresh();
        if (selectListener != null) selectListener.onCalendarSelect(c, isClick);
    }

    private void refresh() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        title.setText(String.format(Locale.getDefault(), "%1$tB %1$tY", first));
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        Calendar today = today();
        for (int i = 0; i < cells.length; i++) {
            DayCell cell = cells[i];
            int d = i - offset + 1;
            // Grid cells before the 1st or after the last day of the month stay blank and cannot
            // be clicked in this stub, while the library by default fills them with days of the
            // neighbouring months.
            if (d < 1 || d > days) {
                cell.day = null;
                cell.setText("");
                cell.setClickable(false);
            } else {
                cell.day = Calendar.of(shownYear, shownMonth, d);
                cell.setText(String.valueOf(d));
                cell.setClickable(true);
            }
            Integer color = cell.day == null ? null : schemes.get(cell.day);
            cell.schemeColor = color == null ? 0 : color;
            cell.chosen = cell.day != null && cell.day.equals(selected);
            cell.setTypeface(cell.day != null && cell.day.equals(today) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            if (cell.chosen) {
                cell.setTextColor(Color.WHITE);
            } else {
                cell.setTextColor(title.getTextColors());
            }
            cell.invalidate();
        }
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return Calendar.of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static TextView text(Context context, String value, int sp) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    private static final class DayCell extends TextView {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Calendar day;
        int schemeColor;
        boolean chosen;

        DayCell(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f, cy = getHeight() / 2f;
            if (chosen) {
                paint.setColor(SELECTED_COLOR);
                canvas.drawCircle(cx, cy, Math.min(cx, cy) * 0.85f, paint);
            }
            super.onDraw(canvas);
            if (schemeColor != 0) {
                paint.setColor(chosen ? Color.WHITE : schemeColor);
                canvas.drawCircle(cx, getHeight() * 0.82f, Math.max(2f, getHeight() / 16f), paint);
            }
        }
    }
}
