/*
 * A month-grid calendar for choosing a date range, built entirely in code and using GMT+8 for its
 * day arithmetic. The field today is really the month on display: updateMonthTitle and
 * updateDayCells both read it, so callers set today, selectedStart and selectedEnd and then call
 * both methods. initViews creates a fixed 6×7 grid of CalendarDay cells once; each updateDayCells
 * call only reassigns the cells' day numbers, enabled state and selection flags. Cells after the
 * current date or before minDate are disabled. Month-navigation and cell-tap listeners are built
 * with this view (and each cell's row and column); dateRangeListener receives range changes.
 */
package com.meldero.maiyou.workbench.statisics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import app.core.CalendarDay;
import app.core.CalendarDayClickListener;
import app.core.DateSelectionListener;
import app.core.DrawableResources;
import app.core.MonthNavigationListener;

/**
 * 统计页使用的月历视图，用于选择日期区间
 */
public class StatisticsCalendarView extends LinearLayout {

    public TextView monthTitle;
    public LinearLayout weeksContainer;

    /**
     * Read as the displayed month. Only its year and month matter to updateDayCells, which takes
     * the real current date from a separate Calendar.
     */
    public Calendar today;
    /**
     * Days before this date are drawn disabled.
     */
    public Calendar minDate; // 最早可选日期
    public Calendar selectedStart;
    public Calendar selectedEnd;
    /**
     * Six rows are enough for any month: a 31-day month starting on Saturday needs 6 + 31 = 37 of
     * the 42 cells.
     */
    public final CalendarDay[][] dayCells = new CalendarDay[6][7];
    /**
     * Set through setOnDateRangeChangeListener; this class only stores it.
     */
    public DateSelectionListener dateRangeListener;

    /**
     * 创建 StatisticsCalendarView 实例。
     * 初始化日历控件，设置日期范围（最小日期和今天）
     *
     * @param context 上下文
     */
    public StatisticsCalendarView(Context context) {
        // Each constructor builds the whole view tree through initViews.
        super(context);
        Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        initViews();
    }

    /**
     * 创建 StatisticsCalendarView 实例。
     * 从 XML 布局文件加载时使用。Android 系统会根据 XML 属性创建控件实例。
     *
     * @param context 用于访问系统资源、主题等的上下文对象（必须）
     * @param attrs   XML 布局文件中定义的自定义属性集合（可选，传 null 表示无属性）
     */
    public StatisticsCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        initViews();
    }

    /**
     * 创建 StatisticsCalendarView 实例。
     * 从 XML 布局文件加载时使用。Android 系统会根据 XML 属性创建控件实例。
     *
     * @param context      用于访问系统资源、主题等的上下文对象（必须）
     * @param attrs        XML 布局文件中定义的自定义属性集合（可选，传 null 表示无属性）
     * @param defStyleAttr 应用中定义的默认样式属性（可选，0 表示无默认样式）
     */
    public StatisticsCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        initViews();
    }

    /**
     * 初始化日历界面：构建月标题、周头、日期网格和选择状态
     */
    public final void initViews() {
        // Builds three stacked rows: month header, weekday header and the 6×7 grid. Sizes are
        // given in dp and converted with the display density.
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        TimeZone timeZone = TimeZone.getTimeZone("GMT+8");

        today = Calendar.getInstance(timeZone);
        minDate = Calendar.getInstance(timeZone);
        // Calendar.set(year, month, day) uses a zero-based month and keeps the current time of
        // day; isBeforeDay ignores the time when comparing.
        minDate.set(2025, 10, 1);
        Calendar.getInstance(timeZone);

        LinearLayout monthHeader = new LinearLayout(getContext());
        monthHeader.setOrientation(HORIZONTAL);
        monthHeader.setGravity(Gravity.CENTER_VERTICAL);
        monthHeader.setPadding(0, (int) (8 * density), 0, (int) (8 * density));

        ImageButton prevBtn = new ImageButton(getContext());
        prevBtn.setImageResource(DrawableResources.ic_chevron_left);
        prevBtn.setBackgroundResource(android.R.drawable.list_selector_background);
        prevBtn.setOnClickListener(new MonthNavigationListener(this, 0));
        LinearLayout.LayoutParams prevParams = new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density));
        monthHeader.addView(prevBtn, prevParams);

        monthTitle = new TextView(getContext());
        monthTitle.setTextSize(16);
        monthTitle.setTextColor(0xFF333333);
        monthTitle.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        monthHeader.addView(monthTitle, titleParams);

        ImageButton nextBtn = new ImageButton(getContext());
        nextBtn.setImageResource(DrawableResources.ic_chevron_right);
        nextBtn.setBackgroundResource(android.R.drawable.list_selector_background);
        nextBtn.setOnClickListener(new MonthNavigationListener(this, 1));
        monthHeader.addView(nextBtn, prevParams);

        addView(monthHeader, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekdayHeader = new LinearLayout(getContext());
        weekdayHeader.setOrientation(HORIZONTAL);
        // The columns start on Sunday, which matches the offset DAY_OF_WEEK − 1 computed in
        // updateDayCells.
        String[] weekdays = {"日", "一", "二", "三", "四", "五", "六"};
        for (String day : weekdays) {
            TextView tv = new TextView(getContext());
            tv.setText(day);
            tv.setTextSize(12);
            tv.setTextColor(0xFF999999);
            tv.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (24 * density), 1);
            weekdayHeader.addView(tv, params);
        }
        addView(weekdayHeader, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        weeksContainer = new LinearLayout(getContext());
        weeksContainer.setOrientation(VERTICAL);
        for (int week = 0; week < 6; week++) {
            LinearLayout weekRow = new LinearLayout(getContext());
            weekRow.setOrientation(HORIZONTAL);
            for (int day = 0; day < 7; day++) {
                CalendarDay dayCell = new CalendarDay(getContext());
                dayCells[week][day] = dayCell;
                // The listener receives the cell's row and column, which match its position in
                // dayCells.
                dayCell.setOnClickListener(new CalendarDayClickListener(this, week, day));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (40 * density), 1);
                weekRow.addView(dayCell, params);
            }
            weeksContainer.addView(weekRow, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(weeksContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Draws with the defaults: the current month and no selection.
        updateMonthTitle();
        updateDayCells();
    }

    /**
     * 更新当月标题文案
     */
    public final void updateMonthTitle() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        monthTitle.setText(sdf.format(today.getTime()));
    }

    /**
     * 根据当前月份与选择范围，刷新整个日历网格状态
     */
    public final void updateDayCells() {
        // Gives the Sunday-first column of the 1st. Example: a 30-day month starting on Wednesday
        // (DAY_OF_WEEK 4) has offset 3, so cells 0–2 are blank, day 1 is at [0][3], and day 30
        // lands at index 32, which is [4][4]; cells after it are blank.
        Calendar firstDay = (Calendar) today.clone();
        firstDay.set(Calendar.DAY_OF_MONTH, 1);
        int firstDayOfWeek = firstDay.get(Calendar.DAY_OF_WEEK) - 1;

        int daysInMonth = today.getActualMaximum(Calendar.DAY_OF_MONTH);
        int currentDay = 1;

        // The real current date, used as the upper bound for selectable days.
        Calendar currentCal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        for (int week = 0; week < 6; week++) {
            for (int day = 0; day < 7; day++) {
                CalendarDay dayCell = dayCells[week][day];

                // Blank cells get day number 0, are disabled and have every selection flag
                // cleared, so nothing from a previous month remains.
                if (week * 7 + day < firstDayOfWeek || currentDay > daysInMonth) {
                    dayCell.dayNumber = 0;
                    dayCell.invalidate();
                    dayCell.setEnabled(false);
                    dayCell.isStart = false;
                    dayCell.isEnd = false;
                    dayCell.inRange = false;
                    dayCell.isMultiDay = false;
                    dayCell.invalidate();
                } else {
                    dayCell.dayNumber = currentDay;
                    dayCell.invalidate();
                    Calendar dateCal = (Calendar) today.clone();
                    dateCal.set(Calendar.DAY_OF_MONTH, currentDay);

                    boolean isAfterToday = isAfterDay(dateCal, currentCal);
                    boolean isBeforeMinDate = isBeforeDay(dateCal, minDate);
                    // A day is enabled only from minDate through the current date, both inclusive.
                    dayCell.setEnabled(!isAfterToday && !isBeforeMinDate);

                    if (selectedStart != null && selectedEnd != null) {
                        boolean isStart = isSameDay(dateCal, selectedStart);
                        boolean isEnd = isSameDay(dateCal, selectedEnd);
                        // The end days are marked by isStart and isEnd, and only days strictly
                        // between them are inRange. If selectedStart is later than selectedEnd, no
                        // day is in range. isMultiDay is false when the range is a single day.
                        boolean inRange = isAfterDay(dateCal, selectedStart) && isBeforeDay(dateCal, selectedEnd);
                        boolean isMultiDay = !isSameDay(selectedStart, selectedEnd);

                        dayCell.isStart = isStart;
                        dayCell.isEnd = isEnd;
                        dayCell.inRange = inRange;
                        dayCell.isMultiDay = isMultiDay;
                        dayCell.invalidate();
                    } else {
                        dayCell.isStart = false;
                        dayCell.isEnd = false;
                        dayCell.inRange = false;
                        dayCell.isMultiDay = false;
                        dayCell.invalidate();
                    }

                    // Advances only on real day cells, so after the offset the numbers fill the
                    // grid in order.
                    currentDay++;
                }
            }
        }
    }

    /**
     * 设置日期范围变化监听器
     *
     * @param listener 监听当用户在日历上选择或调整日期范围时的回调，包括起始日期和结束日期。
     */
    public void setOnDateRangeChangeListener(DateSelectionListener listener) {
        this.dateRangeListener = listener;
    }

    /**
     * 判断日期 cal1 是否严格晚于日期 cal2（时间归零后仅比较日期部分）
     */
    public static boolean isAfterDay(Calendar cal1, Calendar cal2) {
        // Works on clones, so the arguments keep their time fields. It sets both to midnight and
        // compares the instants: Monday 23:00 against Monday 01:00 gives false, and Tuesday 00:05
        // against Monday 23:00 gives true.
        Calendar dayStart1 = (Calendar) cal1.clone();
        Calendar dayStart2 = (Calendar) cal2.clone();
        dayStart1.set(Calendar.HOUR_OF_DAY, 0);
        dayStart1.set(Calendar.MINUTE, 0);
        dayStart1.set(Calendar.SECOND, 0);
        dayStart1.set(Calendar.MILLISECOND, 0);
        dayStart2.set(Calendar.HOUR_OF_DAY, 0);
        dayStart2.set(Calendar.MINUTE, 0);
        dayStart2.set(Calendar.SECOND, 0);
        dayStart2.set(Calendar.MILLISECOND, 0);
        return dayStart1.after(dayStart2);
    }

    /**
     * 判断日期 cal1 是否严格早于日期 cal2（时间归零后仅比较日期部分）
     */
    public static boolean isBeforeDay(Calendar cal1, Calendar cal2) {
        // Mirrors isAfterDay with before(), comparing the two midnight instants.
        Calendar dayStart1 = (Calendar) cal1.clone();
        Calendar dayStart2 = (Calendar) cal2.clone();
        dayStart1.set(Calendar.HOUR_OF_DAY, 0);
        dayStart1.set(Calendar.MINUTE, 0);
        dayStart1.set(Calendar.SECOND, 0);
        dayStart1.set(Calendar.MILLISECOND, 0);
        dayStart2.set(Calendar.HOUR_OF_DAY, 0);
        dayStart2.set(Calendar.MINUTE, 0);
        dayStart2.set(Calendar.SECOND, 0);
        dayStart2.set(Calendar.MILLISECOND, 0);
        return dayStart1.before(dayStart2);
    }

    /**
     * 判断两个日历是否在同一天（忽略具体时间）
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        // Compares YEAR and DAY_OF_YEAR without cloning. Both fields are read in each Calendar's
        // own time zone.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }
}
