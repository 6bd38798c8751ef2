/*
 * Handles a tap on one day cell of the statistics calendar grid, found by row and column. It turns
 * the day into a Calendar within the shown month and updates the view's selected start and end. It
 * then redraws the cells and hands the range to the view's range listener: two single-slot
 * Calendar arrays and a period label.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.meldero.maiyou.workbench.statisics.DataStatisticsActivity;
import com.meldero.maiyou.workbench.statisics.StatisticsCalendarView;

import java.util.Calendar;

public final class CalendarDayClickListener implements View.OnClickListener {
    public final StatisticsCalendarView calendarView;
    public final int row;
    public final int col;

    public CalendarDayClickListener(StatisticsCalendarView calendarView, int row, int col) {
        this.calendarView = calendarView;
        this.row = row;
        this.col = col;
    }

    @Override
    public void onClick(View v) {
        CalendarDay clickedDay = calendarView.dayCells[row][col];
        if (!clickedDay.isEnabled() || clickedDay.dayNumber == 0) {
            return; // 不可点击或空白日期
        }

        // Cloned so that setting the day does not change the shown month (today) itself.
        Calendar clickedDate = (Calendar) calendarView.today.clone();
        clickedDate.set(Calendar.DAY_OF_MONTH, clickedDay.dayNumber);

        // 选择逻辑：首次点击设置为起始和结束；再次点击扩展范围
        Calendar start = calendarView.selectedStart;
        Calendar end = calendarView.selectedEnd;

        // Only a single-day selection, where start equals end, can be extended; a null or already
        // widened range restarts at the clicked day. For example, with start = end = 5, a click on
        // 9 gives 5–9, and a later click on 12 resets to 12–12.
        if (start == null || end == null || !StatisticsCalendarView.isSameDay(start, end)) {
            // 首次选择或已选范围已完成，重置为新的起始和结束
            calendarView.selectedStart = (Calendar) clickedDate.clone();
            calendarView.selectedEnd = (Calendar) clickedDate.clone();
        } else {
            // 已有起始和结束时相同（单日选择），扩展范围
            if (StatisticsCalendarView.isBeforeDay(clickedDate, calendarView.selectedStart)) {
                calendarView.selectedStart = (Calendar) clickedDate.clone();
            } else if (StatisticsCalendarView.isAfterDay(clickedDate, calendarView.selectedEnd)) {
                calendarView.selectedEnd = (Calendar) clickedDate.clone();
            } else {
                // 点击中间日期，重置为单日
                calendarView.selectedStart = (Calendar) clickedDate.clone();
                calendarView.selectedEnd = (Calendar) clickedDate.clone();
            }
        }

        calendarView.updateDayCells(); // 更新 UI 显示

        // 回调时间范围
        if (calendarView.dateRangeListener != null && calendarView.selectedStart != null && calendarView.selectedEnd != null) {
            // The listener must be a GroupMemberActionHandler whose data and extra hold Calendar
            // arrays and whose callback is a TextView; any other shape fails these casts.
            GroupMemberActionHandler rangeListener = (GroupMemberActionHandler) calendarView.dateRangeListener;
            Calendar[] startDateArray = (Calendar[]) rangeListener.data;
            Calendar[] endDateArray = (Calendar[]) rangeListener.extra;
            TextView statisticalPeriodTv = (TextView) rangeListener.callback;
            // Slot 0 receives the view's own Calendar instances rather than copies, so the arrays
            // and the view share them.
            startDateArray[0] = calendarView.selectedStart;
            endDateArray[0] = calendarView.selectedEnd;
            DataStatisticsActivity.formatDateRange(statisticalPeriodTv, calendarView.selectedStart, calendarView.selectedEnd);
        }
    }
}
