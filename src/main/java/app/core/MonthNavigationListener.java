package app.core;

import android.view.View;

import com.meldero.maiyou.workbench.statisics.StatisticsCalendarView;

import java.util.Calendar;

/**
 * The month arrows of the statistics calendar: kind 0 shows the previous month, any other the
 * next one. The calendar never leaves the months from its earliest day to the current one.
 */
public final class MonthNavigationListener implements View.OnClickListener {
    public final StatisticsCalendarView calendarView;
    public final int kind;

    public MonthNavigationListener(StatisticsCalendarView calendarView, int kind) {
        this.calendarView = calendarView;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Calendar month = (Calendar) calendarView.today.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, kind == 0 ? -1 : 1);
        Calendar now = Calendar.getInstance(month.getTimeZone());
        if (monthIndex(month) < monthIndex(calendarView.minDate) || monthIndex(month) > monthIndex(now)) {
            return;
        }
        calendarView.today = month;
        calendarView.updateMonthTitle();
        calendarView.updateDayCells();
    }

    public static int monthIndex(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
    }
}
