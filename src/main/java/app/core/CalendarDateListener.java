package app.core;

import android.widget.CalendarView;

import java.util.Calendar;

/**
 * Keeps the date picked in a calendar view in the given calendar, leaving its time of day as it
 * was.
 */
public final class CalendarDateListener implements CalendarView.OnDateChangeListener {
    public final Calendar date;

    public CalendarDateListener(Calendar date) {
        this.date = date;
    }

    @Override
    public final void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        date.set(year, month, dayOfMonth);
    }
}
