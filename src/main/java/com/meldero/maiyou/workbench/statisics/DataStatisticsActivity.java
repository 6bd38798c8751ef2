/*
 * Shows statistics for one group, filtered by a date range, an hour range and whose data to view.
 * The filter lives in this activity's fields: onCreate defaults it to the current Monday–Sunday
 * week in GMT+8, hours 0 to 24 and "only mine". Each filter change follows one order: set the
 * fields, update the labels, copy the fields into the three loaders (applyDatesToLoaders /
 * applyMembersToLoaders), then call refreshLoaders. Quick-range buttons, tabs and the bottom-sheet
 * picker call back into these methods through listener objects that hold this activity. A member
 * picker's result arrives through onActivityResult.
 */
package com.meldero.maiyou.workbench.statisics;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.meldero.maiyou.workbench.clockIn.RangeSliderView;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuichat.component.WatermarkView;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.core.AppContainer;
import app.core.ApplyDateRangeListener;
import app.core.BottomSheetDialog;
import app.core.ClickActionListener;
import app.core.ColorResources;
import app.core.DataStatisticsClickListener;
import app.core.DialogDismissListener2;
import app.core.DialogShowListener;
import app.core.DialogThemes;
import app.core.FilterState;
import app.core.GiftReportQuery;
import app.core.GroupCallback;
import app.core.GroupMemberActionHandler;
import app.core.GroupMicStatsHelper;
import app.core.HttpRequest;
import app.core.IdleListAdapter;
import app.core.LayoutIds;
import app.core.PageChangeListener;
import app.core.PrivacyRefreshCallback;
import app.core.StatsPagerAdapter;
import app.core.ViewIds;

/**
 * 数据统计页面
 * <p>
 * 按日期、时段与查看范围展示麦上统计、礼物报告和挂麦名单。
 */
public class DataStatisticsActivity extends BaseLightActivity {

    public static final int ZERO = 0;

    public int pageIndex = ZERO;

    // 日期时间选择器相关控件
    public View dateTimeSelector;
    public TextView dateRangeText;
    public TextView hourRangeText;

    // 查看模式选择器
    public View viewModeSelector;
    public TextView viewModeText;

    public TextView quickToday, quickYesterday, quickThisWeek, quickLastWeek, quickThisMonth, quickLastMonth, quickCustom;
    /**
     * Index into the seven quick buttons in the order today, yesterday, this week, last week, this
     * month, last month, custom; it matches the cases of selectQuickRange and the array order in
     * updateQuickSelection. The default of 2 agrees with the setThisWeekRange call in onCreate.
     */
    public int selectedQuickRange = 2; // 默认本周
    /**
     * applyDatesToLoaders passes these Calendar objects to the loaders by reference.
     * selectQuickRange assigns new instances, so the loaders see a change only after
     * applyDatesToLoaders runs again.
     */
    public java.util.Calendar startDate;
    public java.util.Calendar endDate;

    public View tabIndicator; // 统计表头选中指示器
    public TextView tabMicStats, tabGiftReport, tabIdleList; // 统计表头标签
    public ViewPager2 statsViewPager;           // 统计分页
    public View exportButton;

    // 活动状态数据
    public String groupId;
    public String currentUserId;
    public int memberScope = ZERO; // 0=只看我的, 1=指定成员, 2=看所有人
    /**
     * Only used when memberScope is 1. setMemberFilter clears it for the other scopes, and
     * onActivityResult replaces the whole list.
     */
    public ArrayList<String> selectedMemberIds = new ArrayList<>(); // 指定成员列表
    public boolean exportVisible = false; // 是否显示导出按钮
    public GroupMicStatsHelper micStatsLoader;           // 麦上统计控制器
    public GiftReportQuery giftReportLoader;             // 礼物报告控制器
    public HttpRequest idleListLoader;               // 挂麦名单控制器
    public FilterState idleListController;
    /**
     * Whole-hour bounds shown as "H:00". Together with endHour, the defaults 0 and 24 cover the
     * full day.
     */
    public int startHour = 0;
    public int endHour = 24;

    /**
     * 在仍在显示的弹窗上叠加一层水印
     */
    public static void addDialogWatermark(DataStatisticsActivity activity, BottomSheetDialog dialog, String primaryText, String secondaryText, String extraText) {
        // Adds nothing unless the dialog is showing and has a window. The WatermarkView goes into
        // the decor view with MATCH_PARENT in both directions, so it covers all of the dialog's
        // content.
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            ViewGroup decorView = (ViewGroup) dialog.getWindow().getDecorView();
            if (decorView != null) {
                WatermarkView watermarkView = new WatermarkView(activity);
                watermarkView.setWatermarkInfo(primaryText, secondaryText, extraText);
                decorView.addView(watermarkView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
        }
    }

    /**
     * 当 Activity 第一次创建时调用。
     * 初始化界面、获取群组 ID、绑定成员、设置日期时间选择器、日期快捷按钮
     *
     * @param savedInstanceState 保存的数据（可用于恢复状态）
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_data_statistics);
        getWindow().setStatusBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().setNavigationBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupId");

        // Without a group id the page toasts and finishes. The return skips the remaining setup,
        // so the loaders and idleListController stay null; onDestroy checks for that.
        if (groupId == null || groupId.isEmpty()) {
            ToastUtil.toastShortMessage("群组ID不能为空");
            finish();
            return;
        }

        currentUserId = TUILogin.getLoginUser();

        // Asks the server for this user's admin permission in the group; GroupCallback handles the
        // result asynchronously.
        AppContainer.from(this).workbenchApi.getGroupAdminPermission(groupId, new GroupCallback(this, 2));

        // The fixed GMT+8 zone is also used by the quick ranges, the date labels and the calendar
        // view, so all of them agree on where a day begins.
        TimeZone beijingTimeZone = TimeZone.getTimeZone("GMT+8");
        startDate = java.util.Calendar.getInstance(beijingTimeZone);
        endDate = java.util.Calendar.getInstance(beijingTimeZone);
        // Sets the default range to this week, matching selectedQuickRange 2.
        setThisWeekRange();

        micStatsLoader = new GroupMicStatsHelper(this, groupId);
        giftReportLoader = new GiftReportQuery(this, groupId);
        idleListLoader = new HttpRequest(this, groupId, 4);
        // The loaders must exist before these calls, because both apply methods skip any loader
        // that is still null.
        applyDatesToLoaders();
        applyMembersToLoaders();

        findViewById(ViewIds.back_btn).setOnClickListener(new DataStatisticsClickListener(this, 0));
        dateTimeSelector = findViewById(ViewIds.date_time_selector);
        dateRangeText = findViewById(ViewIds.date_range_text);
        hourRangeText = findViewById(ViewIds.time_range_text);
        dateTimeSelector.setOnClickListener(new DataStatisticsClickListener(this, 5));
        // updateDateLabel uses dateRangeText without a null check, so it must run after the
        // findViewById above.
        updateDateLabel();
        updateHourLabel();

        viewModeSelector = findViewById(ViewIds.view_mode_selector);
        viewModeText = findViewById(ViewIds.view_mode_text);
        viewModeSelector.setOnClickListener(new DataStatisticsClickListener(this, 6));
        updateViewModeText();

        quickToday = findViewById(ViewIds.quick_today);
        quickYesterday = findViewById(ViewIds.quick_yesterday);
        quickThisWeek = findViewById(ViewIds.quick_this_week);
        quickLastWeek = findViewById(ViewIds.quick_last_week);
        quickThisMonth = findViewById(ViewIds.quick_this_month);
        quickLastMonth = findViewById(ViewIds.quick_last_month);
        quickCustom = findViewById(ViewIds.quick_custom);
        quickToday.setOnClickListener(new DataStatisticsClickListener(this, 7));
        quickYesterday.setOnClickListener(new DataStatisticsClickListener(this, 8));
        quickThisWeek.setOnClickListener(new DataStatisticsClickListener(this, 9));
        quickLastWeek.setOnClickListener(new DataStatisticsClickListener(this, 10));
        quickThisMonth.setOnClickListener(new DataStatisticsClickListener(this, 11));
        quickLastMonth.setOnClickListener(new DataStatisticsClickListener(this, 12));
        quickCustom.setOnClickListener(new DataStatisticsClickListener(this, 13));
        updateQuickSelection();

        tabIndicator = findViewById(ViewIds.tab_indicator);
        tabMicStats = findViewById(ViewIds.tab_mic_stats);
        tabGiftReport = findViewById(ViewIds.tab_gift_report);
        tabIdleList = findViewById(ViewIds.tab_idle_list);
        tabMicStats.setOnClickListener(new DataStatisticsClickListener(this, 1));
        tabGiftReport.setOnClickListener(new DataStatisticsClickListener(this, 2));
        tabIdleList.setOnClickListener(new DataStatisticsClickListener(this, 3));
        statsViewPager = findViewById(ViewIds.stats_viewpager);
        StatsPagerAdapter adapter = new StatsPagerAdapter(this, 0);
        statsViewPager.setAdapter(adapter);
        // With swiping disabled, the page changes only when a tab listener changes it.
        statsViewPager.setUserInputEnabled(false); // 禁止左右滑动切换
        statsViewPager.registerOnPageChangeCallback(new PageChangeListener(this, 3));

        // 导出按钮（默认隐藏）
        exportButton = findViewById(ViewIds.export_button);
        // The export button may be absent from the layout. It stays hidden until exportVisible is
        // true and updateExportButton runs again.
        if (exportButton != null) {
            exportButton.setOnClickListener(new DataStatisticsClickListener(this, 4));
            updateExportButton();
        }
        // This object is created last; onDestroy asks it to remove its watermark.
        idleListController = new FilterState(this, groupId);
        idleListController.loadGroupInfo();
    }

    /**
     * 页面销毁时通知控制器清理
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (idleListController != null) {
            idleListController.removeWatermark();
        }
    }

    /**
     * 控制“导出”按钮显示/隐藏
     */
    public final void updateExportButton() {
        if (exportButton == null) return;
        exportButton.setVisibility(exportVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 将当前已选日期与（小时）过滤条件下发给各个子控制器
     */
    public final void applyDatesToLoaders() {
        // Hands over Calendar references, not copies. The idle list loader receives only the
        // dates, not the hour range.
        if (micStatsLoader != null) {
            micStatsLoader.startCalendar = startDate;
            micStatsLoader.endCalendar = endDate;
            micStatsLoader.startHour = startHour;
            micStatsLoader.endHour = endHour;
        }
        if (giftReportLoader != null) {
            giftReportLoader.startCalendar = startDate;
            giftReportLoader.endCalendar = endDate;
            giftReportLoader.filteredStartHour = startHour;
            giftReportLoader.filteredEndHour = endHour;
        }
        if (idleListLoader != null) {
            idleListLoader.startDate = startDate;
            idleListLoader.endDate = endDate;
        }
    }

    /**
     * 将“查看人范围/指定成员”下发到各个子控制器
     */
    public final void applyMembersToLoaders() {
        List<String> accounts;
        // Maps the scope to an account list. 0 and unknown values give [currentUserId]. 1 gives
        // the selected ids, or [currentUserId] if none are selected. 2 gives null, leaving each
        // loader to cover all members.
        switch (memberScope) {
            case 0: // 只看我的
                accounts = Collections.singletonList(currentUserId);
                break;
            case 1: // 指定成员
                // The loaders share this list object, so changing selectedMemberIds in place also
                // changes what they hold.
                accounts = selectedMemberIds.isEmpty() ? Collections.singletonList(currentUserId) : selectedMemberIds;
                break;
            case 2: // 看所有人
                accounts = null; // 交由各页根据全员自行拉取
                break;
            default:
                accounts = Collections.singletonList(currentUserId);
                break;
        }
        if (micStatsLoader != null) micStatsLoader.targetAccounts = accounts;
        if (giftReportLoader != null) giftReportLoader.targetAccounts = accounts;
        if (idleListLoader != null) idleListLoader.targetAccounts = accounts;
    }

    /**
     * 选择/计算快捷日期范围
     */
    public final void selectQuickRange(int index) {
        // Stored before the switch. Index 6 only opens the picker and returns early, so dates,
        // labels, highlight and loaders change only when the picker's confirm listener acts.
        selectedQuickRange = index;
        java.util.Calendar now = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT+8"));
        switch (index) {
            case 0: // 今天
                startDate = (java.util.Calendar) now.clone();
                endDate = (java.util.Calendar) now.clone();
                break;
            case 1: // 昨天
                startDate = (java.util.Calendar) now.clone();
                // Yesterday is a single day: the start is moved back one day and the end is a
                // clone of it.
                startDate.add(java.util.Calendar.DAY_OF_MONTH, -1);
                endDate = (java.util.Calendar) startDate.clone();
                break;
            case 2: // 本周
                setThisWeekRange();
                break;
            case 3: {
                // 上周
                java.util.Calendar calendar = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT+8"));
                this.startDate = (java.util.Calendar) calendar.clone();
                // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, and this converts it to the number
                // of days since Monday. Wednesday (4) gives 2 and Sunday gives 6, so weeks run
                // Monday–Sunday. For example, on Wednesday the 15th this week starts Monday the
                // 13th, so last week is Monday the 6th to Sunday the 12th.
                int diffToMonday = startDate.get(java.util.Calendar.DAY_OF_WEEK);
                if (diffToMonday == java.util.Calendar.SUNDAY) diffToMonday = 6;
                else diffToMonday = diffToMonday - 2;
                startDate.add(java.util.Calendar.DAY_OF_MONTH, -diffToMonday);
                startDate.add(java.util.Calendar.DAY_OF_MONTH, -7);
                this.endDate = (java.util.Calendar) startDate.clone();
                endDate.add(java.util.Calendar.DAY_OF_MONTH, 6);
                break;
            }
            case 4: // 本月
                java.util.Calendar todaySetMonth = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT+8"));
                this.startDate = (java.util.Calendar) todaySetMonth.clone();
                startDate.set(java.util.Calendar.DAY_OF_MONTH, 1); // 本月1号
                this.endDate = (java.util.Calendar) todaySetMonth.clone();
                // getActualMaximum returns 28 to 31 depending on the month, so the end is the
                // month's real last day.
                endDate.set(java.util.Calendar.DAY_OF_MONTH, endDate.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)); // 本月最后一天
                break;
            case 5: // 上月
                java.util.Calendar lastMonth = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT+8"));
                // Going back one month first can clamp the day, for example from the 31st to the
                // end of a shorter month. That has no effect, because the day is set to 1 and to
                // the month's maximum right after.
                lastMonth.add(java.util.Calendar.MONTH, -1); // 上个月
                this.startDate = (java.util.Calendar) lastMonth.clone();
                startDate.set(java.util.Calendar.DAY_OF_MONTH, 1); // 上个月1号
                this.endDate = (java.util.Calendar) lastMonth.clone();
                endDate.set(java.util.Calendar.DAY_OF_MONTH, endDate.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)); // 上个月最后一天
                break;
            case 6: // 自定义
                showDateTimePicker();
                return;
        }
        // Labels first, then the highlight, then the loader fields; refreshLoaders comes last so
        // the requests use the new dates.
        updateDateLabel();
        updateQuickSelection();
        applyDatesToLoaders();
        refreshLoaders();
    }

    /**
     * 依据已设置的查询条件刷新当前 Tab 的数据
     */
    public final void refreshLoaders() {
        // Only a loader that already holds its data target (statsData, response, listAdapter) is
        // re-requested. A loader whose target is still null is skipped.
        if (micStatsLoader != null && micStatsLoader.statsData != null) {
            micStatsLoader.requestMicStats(micStatsLoader.statsData);
        }
        if (giftReportLoader != null && giftReportLoader.response != null) {
            giftReportLoader.fetchGiftReport(giftReportLoader.response);
        }
        if (idleListLoader != null && idleListLoader.listAdapter != null) {
            // listAdapter is cast to IdleListAdapter, so it must hold that type whenever it is
            // non-null.
            idleListLoader.requestIdleList((IdleListAdapter) idleListLoader.listAdapter);
        }
    }

    /**
     * 设置“本周”区间
     */
    public final void setThisWeekRange() {
        // Same Monday calculation as the last-week case, without the extra seven days back. On a
        // Sunday the offset is 6, so the range is the previous Monday through that Sunday.
        java.util.Calendar calendar = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT+8"));
        this.startDate = (java.util.Calendar) calendar.clone();
        int diffToMonday = startDate.get(java.util.Calendar.DAY_OF_WEEK);
        if (diffToMonday == java.util.Calendar.SUNDAY) diffToMonday = 6; else diffToMonday = diffToMonday - 2;
        startDate.add(java.util.Calendar.DAY_OF_MONTH, -diffToMonday);
        this.endDate = (java.util.Calendar) startDate.clone();
        endDate.add(java.util.Calendar.DAY_OF_MONTH, 6);
    }

    /**
     * 设置“查看范围”，0=只看我的，1=指定成员，2=看所有人
     */
    public final void setMemberFilter(int type) {
        // Switching to any scope except 1 empties the selection, so a later switch back to 1
        // starts with the fallback to the current user.
        this.memberScope = type;
        if (type != 1) {
            // 非指定成员模式，清空已选成员列表
            selectedMemberIds.clear();
        }
        updateViewModeText();
        applyMembersToLoaders();
        refreshLoaders();
    }

    /**
     * 底部弹出的日期+小时选择器
     */
    public final void showDateTimePicker() {
        BottomSheetDialog dialog = new BottomSheetDialog(this, DialogThemes.BottomSheetDialogTheme);
        View view = LayoutInflater.from(this).inflate(LayoutIds.dialog_statistics_date_time_picker, null);

        TextView timeRangeLabel = view.findViewById(ViewIds.time_range_label);
        RangeSliderView rangeSlider = view.findViewById(ViewIds.range_slider);
        TextView resetBtn = view.findViewById(ViewIds.reset_btn);
        TextView dateRangeLabel = view.findViewById(ViewIds.date_range_label);
        FrameLayout datePickerContainer = view.findViewById(ViewIds.date_picker_container);
        TextView confirmBtn = view.findViewById(ViewIds.confirm_btn);
        ImageView closeBtn = view.findViewById(ViewIds.close_btn);

        // Single-element arrays give the listeners a mutable working copy. The activity's fields
        // stay unchanged until ApplyDateRangeListener runs, and the clones keep calendar taps from
        // altering startDate and endDate directly.
        int[] startHours = {startHour};
        int[] endHours = {endHour};
        Calendar[] startDates = {(Calendar) startDate.clone()};
        Calendar[] endDates = {(Calendar) endDate.clone()};

        // The slider starts at the current hours; invalidate makes it redraw with the new values.
        rangeSlider.startValue = startHour;
        rangeSlider.endValue = endHour;
        rangeSlider.invalidate();
        setHourRangeText(timeRangeLabel, startHours[0], endHours[0]);

        rangeSlider.setOnRangeChangeListener(new GroupMemberActionHandler(this, startHours, endHours, timeRangeLabel, 1));

        resetBtn.setOnClickListener(new ClickActionListener(this, startHours, endHours, rangeSlider, timeRangeLabel, 1));

        formatDateRange(dateRangeLabel, startDates[0], endDates[0]);

        StatisticsCalendarView calendarView = new StatisticsCalendarView(this);
        Calendar initialStart = startDates[0];
        Calendar initialEnd = endDates[0];
        // The calendar's selection is cloned again. today is set to the range start, so the grid
        // opens on the month of the start date rather than the current month.
        calendarView.selectedStart = (Calendar) initialStart.clone();
        calendarView.selectedEnd = (Calendar) initialEnd.clone();
        calendarView.today = (Calendar) initialStart.clone();
        // The constructor has already drawn the grid with its defaults, so it must be redrawn
        // after the fields above are replaced.
        calendarView.updateMonthTitle();
        calendarView.updateDayCells();
        calendarView.setOnDateRangeChangeListener(new GroupMemberActionHandler(this, startDates, endDates, dateRangeLabel, 2));

        datePickerContainer.addView(calendarView);

        closeBtn.setOnClickListener(new DialogDismissListener2(dialog, 27));

        confirmBtn.setOnClickListener(new ApplyDateRangeListener(this, startHours, endHours, startDates, endDates, dialog));

        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setNavigationBarColor(Color.WHITE);
        }

        dialog.setOnShowListener(new DialogShowListener(this));
        // Dragging is disabled, so the sheet cannot be swiped closed.
        dialog.getBehavior().setDraggable(false);
        dialog.show();

        // This runs after show(), because addDialogWatermark does nothing for a dialog that is not
        // showing.
        if (groupId != null && !groupId.isEmpty() && dialog.getWindow() != null) {
            ScreenshotProtectionManager.getInstance().refreshPrivacySetting(
                    groupId, new PrivacyRefreshCallback(this, dialog));
        }
    }

    /**
     * 根据当前选择更新小时区间文案
     */
    public static void setHourRangeText(TextView label, int startHour, int endHour) {
        // Example: 0 and 24 give "0:00 - 24:00". updateHourLabel uses the same pattern without
        // spaces around the hyphen.
        String text = String.format(Locale.CHINA, "%d:00 - %d:00", startHour, endHour);
        label.setText(text);
    }

    /**
     * 根据起始/结束日期生成展示文案
     */
    public static void formatDateRange(TextView textView, java.util.Calendar start, java.util.Calendar end) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        // Compares YEAR and DAY_OF_YEAR, each read in its Calendar's own time zone.
        boolean sameDay = (start.get(java.util.Calendar.YEAR) == end.get(java.util.Calendar.YEAR)) &&
                         (start.get(java.util.Calendar.DAY_OF_YEAR) == end.get(java.util.Calendar.DAY_OF_YEAR));

        if (sameDay) {
            textView.setText(sdf.format(start.getTime()));
        } else {
            // Example: the 3rd and 9th of March give "03月03日 ~ 03月09日"; a single day shows only
            // one date.
            textView.setText(sdf.format(start.getTime()) + " ~ " + sdf.format(end.getTime()));
        }
    }

    /**
     * 更新小时范围显示
     */
    public final void updateHourLabel() {
        if (hourRangeText != null) {
            String label = String.format(Locale.CHINA, "%d:00-%d:00", startHour, endHour);
            hourRangeText.setText(label);
        }
    }

    /**
     * 根据已选区间更新日期区域文案
     */
    public final void updateDateLabel() {
        // A multi-day range uses the short "MM.dd ~ MM.dd" form. A single day uses the
        // Chinese-locale form with the weekday name (E).
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd", Locale.getDefault());
        SimpleDateFormat sdfFull = new SimpleDateFormat("MM月dd日 E", Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        sdfFull.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        boolean sameDay = (startDate.get(java.util.Calendar.YEAR) == endDate.get(java.util.Calendar.YEAR)) &&
                         (startDate.get(java.util.Calendar.DAY_OF_YEAR) == endDate.get(java.util.Calendar.DAY_OF_YEAR));

        if (sameDay) {
            dateRangeText.setText(sdfFull.format(startDate.getTime()));
        } else {
            String text = sdf.format(startDate.getTime()) + " ~ " + sdf.format(endDate.getTime());
            dateRangeText.setText(text);
        }
    }

    /**
     * 接收成员选择页返回的成员列表
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles request 1001 when it ends with RESULT_OK and carries data; every other
        // result is ignored.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            // 接收选择的多个成员
            ArrayList<String> selectedAccounts = data.getStringArrayListExtra("result_members");
            if (selectedAccounts != null && !selectedAccounts.isEmpty()) {
                memberScope = 1; // 设置为指定成员模式
                // The returned list becomes the selection itself; applyMembersToLoaders then
                // passes this same object to the loaders.
                selectedMemberIds = selectedAccounts;
                updateViewModeText();
                applyMembersToLoaders();
                refreshLoaders();
            } else {
                // 没有选择成员，回到只看我的
                setMemberFilter(ZERO);
            }
        }
    }

    /**
     * 根据当前查看范围更新顶部文案
     */
    public final void updateViewModeText() {
        if (viewModeText == null) return;

        // There is no default case, so a scope other than 0–2 leaves the previous text on screen.
        switch (memberScope) {
            case 0: // 只看我的
                viewModeText.setText("只看我的");
                break;
            case 1: // 指定成员
                if (selectedMemberIds.isEmpty()) {
                    viewModeText.setText("指定成员");
                } else {
                    viewModeText.setText("指定成员(" + selectedMemberIds.size() + ")");
                }
                break;
            case 2: // 看所有人
                viewModeText.setText("看所有人");
                break;
        }
    }

    /**
     * 根据当前日期范围更新快捷按钮高亮
     */
    public final void updateQuickSelection() {
        // Must keep the same order as the selectQuickRange indexes. The selected button gets white
        // text and the others gray.
        TextView[] items = {quickToday, quickYesterday, quickThisWeek, quickLastWeek, quickThisMonth, quickLastMonth, quickCustom};
        for (int i = 0; i < items.length; i++) {
            boolean selected = selectedQuickRange == i;
            items[i].setSelected(selected);
            items[i].setTextColor(selected ? 0xFFFFFFFF : 0xFF666666);
        }
    }

}
