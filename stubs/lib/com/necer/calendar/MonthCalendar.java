// Stand-in for com.necer (NCalendar): only the members this app calls.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.enumeration.SelectedModel;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarMultipleChangedListener;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/** A month as a 7 x 6 grid of day TextViews; dates given to ref() are marked (selected, green). */
public class MonthCalendar extends BaseCalendar {

    private final TextView[] days = new TextView[42];
    private LocalDate month = new LocalDate().withDayOfMonth(1);
    private final List<LocalDate> marked = new ArrayList<>();
    private OnCalendarChangedListener onCalendarChangedListener;
    private OnCalendarMultipleChangedListener onCalendarMultipleChangedListener;

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String week = "日一二三四五六";
        for (int r = -1; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.CENTER);
                if (r < 0) tv.setText(week.substring(c, c + 1));
                else days[r * 7 + c] = tv;
                row.addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        show();
    }

    /**
     * The mode is ignored and no day cell has a click listener, so marks change only through
     * ref(), unlike NCalendar, where tapping a day selects it.
     */
    public void setSelectedMode(SelectedModel selectedModel) {
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        onCalendarChangedListener = listener;
        notifyChanged();
    }

    public void setOnCalendarMultipleChangedListener(OnCalendarMultipleChangedListener listener) {
        onCalendarMultipleChangedListener = listener;
        notifyChanged();
    }

    public void toLastPager() {
        month = month.minusMonths(1);
        show();
        notifyChanged();
    }

    public void toNextPager() {
        month = month.plusMonths(1);
        show();
        notifyChanged();
    }

    /** Marks the given dates (yyyy-MM-dd). */
    public void ref(String[] dates) {
        marked.clear();
        for (String d : dates) marked.add(LocalDate.parse(d.trim()));
        show();
        notifyChanged();
    }

    private void show() {
        int first = month.getDayOfWeek() % 7, len = month.dayOfMonth().getMaximumValue();
        for (int i = 0; i < days.length; i++) {
            int day = i - first + 1;
            boolean in = day >= 1 && day <= len, mark = in && marked.contains(month.withDayOfMonth(day));
            days[i].setText(in ? String.valueOf(day) : "");
            days[i].setSelected(mark);
            days[i].setTextColor(mark ? Color.WHITE : Color.DKGRAY);
            days[i].setBackgroundColor(mark ? Color.parseColor("#46b39d") : Color.TRANSPARENT);
        }
    }

    private void notifyChanged() {
        int year = month.getYear(), m = month.getMonthOfYear();
        if (onCalendarChangedListener != null) onCalendarChangedListener.onCalendarChange(this, year, m, month);
        if (onCalendarMultipleChangedListener != null) {
            List<LocalDate> current = new ArrayList<>();
            for (LocalDate d : marked) if (d.getYear() == year && d.getMonthOfYear() == m) current.add(d);
            onCalendarMultipleChangedListener.onCalendarChange(this, year, m, current, new ArrayList<>(marked));
        }
    }
}
