// Stand-in for SingleDateAndTimePicker (not served): a day / hour / minute wheel view that keeps the date within min/max, steps hours and minutes and calls its listeners.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SingleDateAndTimePicker extends LinearLayout {
    public interface OnDateChangedListener {
        void onDateChanged(String displayed, Date date);
    }

    private static final long DAY = 24L * 3600 * 1000;
    private final NumberPicker days, hours, minutes;
    private final List<OnDateChangedListener> listeners = new ArrayList<>();
    private Date minDate, maxDate;
    private Calendar selected = Calendar.getInstance();
    private int stepHours = 1, stepMinutes = 1;
    private boolean amPm;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        days = wheel(context);
        hours = wheel(context);
        minutes = wheel(context);
        refresh();
    }

    private NumberPicker wheel(Context context) {
        NumberPicker p = new NumberPicker(context);
        p.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        p.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelsChanged());
        addView(p, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return p;
    }

    public Date getMinDate() { return minDate; }
    public void setMinDate(Date minDate) { this.minDate = minDate; select(selected.getTime()); }
    public Date getMaxDate() { return maxDate; }
    public void setMaxDate(Date maxDate) { this.maxDate = maxDate; select(selected.getTime()); }
    public Date getDate() { return selected.getTime(); }

    public void setDefaultDate(Date date) {
        if (date != null) select(date);
    }

    public void setStepSizeHours(int step) { stepHours = Math.max(1, step); refresh(); }
    public void setStepSizeMinutes(int step) { stepMinutes = Math.max(1, step); refresh(); }
    public void setIsAmPm(boolean isAmPm) { amPm = isAmPm; refresh(); }
    /**
     * In this stub, curved only turns wrap-around on or off for the three NumberPicker wheels. In
     * the library, setCurved changes how the wheels are drawn, giving them a curved, drum-like
     * look, and wrap-around is set separately with setCyclic.
     */
    public void setCurved(boolean curved) { days.setWrapSelectorWheel(curved); hours.setWrapSelectorWheel(curved); minutes.setWrapSelectorWheel(curved); }

    public void addOnDateChangedListener(OnDateChangedListener listener) { listeners.add(listener); }

    private void select(Date date) {
        long t = date.getTime();
        if (minDate != null && t < minDate.getTime()) t = minDate.getTime();
        if (maxDate != null && t > maxDate.getTime()) t = maxDate.getTime();
        selected.setTimeInMillis(t);
        refresh();
    }

    /** First day shown on the day wheel: the min date's day, else today's. */
    private Calendar firstDay() {
        Calendar c = Calendar.getInstance();
        if (minDate != null) c.setTime(minDate);
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private void refresh() {
        Calendar first = firstDay();
        int dayCount = maxDate == null ? 30 : (int) Math.max(0, (maxDate.getTime() - first.getTimeInMillis()) / DAY) + 1;
        String[] dayLabels = new String[dayCount];
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEE d MMM", Locale.getDefault());
        for (int i = 0; i < dayCount; i++) {
            Calendar c = (Calendar) first.clone();
            c.add(Calendar.DAY_OF_MONTH, i);
            dayLabels[i] = dayFormat.format(c.getTime());
        }
        String[] hourLabels = new String[(23 / stepHours) + 1];
        for (int i = 0; i < hourLabels.length; i++) {
            int h = i * stepHours;
            hourLabels[i] = amPm ? ((h % 12 == 0 ? 12 : h % 12) + (h < 12 ? " AM" : " PM")) : String.format(Locale.US, "%02d", h);
        }
        String[] minuteLabels = new String[(59 / stepMinutes) + 1];
        for (int i = 0; i < minuteLabels.length; i++) minuteLabels[i] = String.format(Locale.US, "%02d", i * stepMinutes);
        int dayIndex = (int) ((selected.getTimeInMillis() - first.getTimeInMillis()) / DAY);
        set(days, dayLabels, Math.max(0, Math.min(dayCount - 1, dayIndex)));
        set(hours, hourLabels, selected.get(Calendar.HOUR_OF_DAY) / stepHours);
        set(minutes, minuteLabels, selected.get(Calendar.MINUTE) / stepMinutes);
    }

    private static void set(NumberPicker p, String[] labels, int value) {
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(labels.length - 1);
        p.setDisplayedValues(labels);
        p.setValue(Math.min(value, labels.length - 1));
    }

    private void onWheelsChanged() {
        Calendar c = firstDay();
        c.add(Calendar.DAY_OF_MONTH, days.getValue());
        c.set(Calendar.HOUR_OF_DAY, hours.getValue() * stepHours);
        c.set(Calendar.MINUTE, minutes.getValue() * stepMinutes);
        select(c.getTime());
        Date date = selected.getTime();
        String displayed = new SimpleDateFormat(amPm ? "EEE d MMM h:mm a" : "EEE d MMM HH:mm", Locale.getDefault()).format(date);
        for (OnDateChangedListener l : new ArrayList<>(listeners)) l.onDateChanged(displayed, date);
    }
}
