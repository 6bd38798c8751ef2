/*
 * Lists a group's clock-in rounds for one day and an hour window, with all times reckoned in the
 * fixed GMT+8 zone. selectedDate, startHour and endHour form the shared query state, which
 * loadRecords reads on every call to build a clock-in-records GET request. renderRecords flattens
 * each returned round's hosts and mic-slot claims into ClockInMember rows and installs a fresh
 * adapter. The picker dialog edits copies of the query state that only its confirm listener
 * receives. The watermark and privacy helpers act on that dialog once it is shown.
 */
package com.meldero.maiyou.workbench.clockIn;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.component.WatermarkView;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.core.ActivityContext;
import app.core.ActivityRunnable;
import app.core.HttpClient;
import app.core.HttpRequest;
import app.core.AppContainer;
import app.core.CalendarDateListener;
import app.core.ClickActionListener;
import app.core.ClockInCallback;
import app.core.ClockInMember;
import app.core.ClockInRecordsAdapter;
import app.core.ClockInRecordsClickListener;
import app.core.ClockInRound;
import app.core.ColorResources;
import app.core.DialogClickListener2;
import app.core.DialogDismissListener2;
import app.core.DialogShowListener;
import app.core.DialogThemes;
import app.core.FilterState;
import app.core.HttpUtils;
import app.core.InsetsRequestRunnable;
import app.core.LayoutIds;
import app.core.MemberInfo3;
import app.core.MicRoundSummary;
import app.core.PaddingInsetsListener;
import app.core.MemberQueryCallback;
import app.core.ServiceBundle;
import app.core.BottomSheetDialog;
import app.core.ClaimInfo;
import app.core.SqliteEventStoreTask;
import app.core.ViewIds;
import app.core.WorkbenchApi;
import app.core.WorkbenchCallback;

public class ClockInRecordsActivity extends ActivityContext {

    public static final int DEFAULT_VALUE = 0;

    public String groupId;
    /**
     * Starts as the current moment in GMT+8; only its date part matters, since loadRecords
     * overwrites the time fields of its clones.
     */
    public Calendar selectedDate;
    /**
     * minDate is a fixed first selectable day at midnight, and maxDate is the end of the current
     * day at creation time, so later days cannot be chosen. Both bound the picker's CalendarView
     * and the arrow checks in updateDateNavigation.
     */
    public Calendar minDate;
    public Calendar maxDate;
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat apiTimeFormat;
    public FilterState presenter;

    public ImageView backButton;
    public ImageView prevDayButton;
    public ImageView nextDayButton;
    public TextView dateText;
    public TextView timeRangeSelector;
    public RecyclerView clockInList;

    public final HashMap<String, MemberInfo3> userInfoMap = new HashMap<>();
    /**
     * Created while the activity is built on the main thread, so runnables posted here run on the
     * main thread.
     */
    public final Handler handler = new Handler();
    public ActivityRunnable pendingRefresh;

    /**
     * Hour window in 0..24; endHour 24 stands for the end of the selected day, as traced in
     * loadRecords.
     */
    public int startHour = 0;
    public int endHour = 24;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_clock_in_records);
        getWindow().setStatusBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().setNavigationBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        groupId = getIntent().getStringExtra("groupId");
        if (groupId == null || groupId.isEmpty()) {
            ToastUtil.toastShortMessage("群组ID不能为空");
            finish();
            return;
        }

        // A fixed-offset zone, so dates, labels and API times all follow GMT+8 whatever the
        // device's own zone is.
        TimeZone gmt8 = TimeZone.getTimeZone("GMT+8");
        selectedDate = Calendar.getInstance(gmt8);
        minDate = Calendar.getInstance(gmt8);
        minDate.set(2025, Calendar.NOVEMBER, 1, 0, 0, 0);
        minDate.set(Calendar.MILLISECOND, 0);
        maxDate = Calendar.getInstance(gmt8);
        maxDate.set(Calendar.HOUR_OF_DAY, 23);
        maxDate.set(Calendar.MINUTE, 59);
        maxDate.set(Calendar.SECOND, 59);
        maxDate.set(Calendar.MILLISECOND, 999);

        dateFormat = new SimpleDateFormat("yyyy年MM月dd日 EEEE", Locale.CHINA);
        dateFormat.setTimeZone(gmt8);
        SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        apiDateFormat.setTimeZone(gmt8);
        apiTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        apiTimeFormat.setTimeZone(gmt8);

        backButton = findViewById(ViewIds.back_btn);
        prevDayButton = findViewById(ViewIds.prev_day_btn);
        nextDayButton = findViewById(ViewIds.next_day_btn);
        dateText = findViewById(ViewIds.date_text);
        timeRangeSelector = findViewById(ViewIds.time_range_selector);
        clockInList = findViewById(ViewIds.clock_in_list);

        clockInList.setLayoutManager(new LinearLayoutManager(this));
        // The date text's parent row gets its own listener (code 5), so taps beside the text are
        // handled too; the cast is needed because getParent returns a ViewParent.
        View dateSelector = (View) dateText.getParent();
        if (dateSelector != null) {
            dateSelector.setOnClickListener(new ClockInRecordsClickListener(this, 5));
        }
        backButton.setOnClickListener(new ClockInRecordsClickListener(this, 0));
        prevDayButton.setOnClickListener(new ClockInRecordsClickListener(this, 1));
        nextDayButton.setOnClickListener(new ClockInRecordsClickListener(this, 2));
        dateText.setOnClickListener(new ClockInRecordsClickListener(this, 3));
        timeRangeSelector.setOnClickListener(new ClockInRecordsClickListener(this, 4));

        // The header texts are set before the first request, so they match the range being loaded.
        updateDateText();
        updateTimeRangeText();
        AppContainer.getInstance(this).workbenchApi.getGroupAdminPermission(groupId, new ClockInCallback(this, 0));
        loadRecords();
        presenter = new FilterState(this, groupId);
        presenter.loadGroupInfo();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs right after onCreate as well as on every return to this screen, so records are
        // refetched each time it becomes visible.
        loadRecords();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes a queued debounced runnable so it cannot run after the activity is destroyed.
        if (pendingRefresh != null) {
            handler.removeCallbacks(pendingRefresh);
        }
        if (presenter != null) {
            presenter.removeWatermark();
        }
    }

    public final void showTimePicker() {
        BottomSheetDialog dialog = new BottomSheetDialog(this, DialogThemes.BottomSheetDialogTheme);
        View dialogView = LayoutInflater.from(this).inflate(LayoutIds.dialog_date_time_picker, null);
        ImageView closeBtn = dialogView.findViewById(ViewIds.close_btn);
        TextView rangeLabel = dialogView.findViewById(ViewIds.range_label);
        RangeSliderView rangeSlider = dialogView.findViewById(ViewIds.range_slider);
        TextView resetBtn = dialogView.findViewById(ViewIds.reset_btn);
        CalendarView calendarView = dialogView.findViewById(ViewIds.calendar_view);
        TextView confirmBtn = dialogView.findViewById(ViewIds.confirm_btn);

        // Working copies: the dialog edits pickerDate and the one-element arrays, which the
        // listeners share by reference because captured Java locals cannot be reassigned. This
        // method leaves the activity's own fields unchanged, and only the confirm listener
        // receives the copies.
        Calendar pickerDate = (Calendar) selectedDate.clone();
        int[] currentStart = {startHour};
        int[] currentEnd = {endHour};
        rangeSlider.startValue = currentStart[0];
        rangeSlider.endValue = currentEnd[0];
        rangeSlider.invalidate();
        rangeLabel.setText(String.format(Locale.CHINA, "%d:00 - %d:00", startHour, endHour));
        rangeSlider.setOnRangeChangeListener(new SqliteEventStoreTask(currentStart, currentEnd, rangeLabel, 5));
        resetBtn.setOnClickListener(new DialogClickListener2(currentStart, currentEnd, rangeSlider, rangeLabel, 2));
        // The calendar is limited to the same span that the day arrows enforce.
        calendarView.setMinDate(minDate.getTimeInMillis());
        calendarView.setMaxDate(maxDate.getTimeInMillis());
        // animate false and center true jump the calendar straight to the current selection.
        calendarView.setDate(selectedDate.getTimeInMillis(), false, true);
        calendarView.setOnDateChangeListener(new CalendarDateListener(pickerDate));
        closeBtn.setOnClickListener(new DialogDismissListener2(dialog, 3));
        confirmBtn.setOnClickListener(new ClickActionListener(this, currentStart, currentEnd, pickerDate, dialog, 0));

        dialog.setContentView(dialogView);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setNavigationBarColor(Color.WHITE);
        }
        dialog.setOnShowListener(new DialogShowListener(this, dialogView, 0));
        // Dragging is off, so the sheet cannot be swiped away and closes through its controls.
        dialog.getBehavior().setDraggable(false);
        dialog.show();
        // Called after show because it needs the dialog's window; it returns early when the window
        // is missing.
        applyPrivacySetting(dialog);
    }

    public final void loadRecords() {
        // Both ends are clones, so selectedDate keeps its own time fields. Calendar is lenient, so
        // HOUR_OF_DAY 24 rolls into the next day: for the full range 0-24 on day D, startTime is D
        // 00:00:00.000 and endTime is D+1 00:00:00.000.
        Calendar start = (Calendar) selectedDate.clone();
        start.set(Calendar.HOUR_OF_DAY, startHour);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) selectedDate.clone();
        end.set(Calendar.HOUR_OF_DAY, endHour);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        // The pattern has no zone suffix, so the server receives GMT+8 wall-clock times; startHour
        // 20 gives a startTime ending in "T20:00:00.000".
        String startTime = apiTimeFormat.format(start.getTime());
        String endTime = apiTimeFormat.format(end.getTime());
        WorkbenchApi api = AppContainer.getInstance(this).workbenchApi;
        ClockInCallback callback = new ClockInCallback(this, 1);
        ServiceBundle service = api.env;
        // Each query value goes through encodeParam before concatenation, since the timestamps
        // contain ':' characters.
        HttpRequest request = HttpUtils.buildRequest((String) service.baseUrl + "/api/v1/workbench/group/clock-in-records?groupId="
                + api.encodeParam(groupId) + "&startTime=" + api.encodeParam(startTime) + "&endTime=" + api.encodeParam(endTime));
        HttpClient client = (HttpClient) service.client;
        // The call is enqueued, so this method returns at once; the response reaches the
        // ClockInCallback through the WorkbenchCallback that wraps it.
        HttpUtils.newCall(client, client, request, false).enqueue(new WorkbenchCallback(api, callback, 7));
    }

    /**
     * Rows are ordered per round: hosts first, labelled "主持" and flagged as host, then mic-slot
     * claimants with their display claim. Names come from userInfoMap as it stands now, falling
     * back to the raw account with needsUserInfo set. Each call installs a new adapter, so the
     * list shows only the latest response. Example: a round with start hour 20 and end hour 22
     * gets the label "20:00-22:00".
     */
    public final void renderRecords(List<MicRoundSummary> rounds) {
        ArrayList<ClockInRound> records = new ArrayList<>();
        for (MicRoundSummary round : rounds) {
            ArrayList<ClockInMember> clockIns = new ArrayList<>();
            if (round.getHostTxAccounts() != null) {
                for (String account : (List<String>) round.getHostTxAccounts()) {
                    // Mock entries carry their display name after the "[[mock]]" prefix.
                    boolean isMock = account.startsWith("[[mock]]");
                    String name;
                    String role = null;
                    boolean needsUserInfo;
                    if (isMock) {
                        // Strips the 8-character prefix: "[[mock]]abc" is shown as "abc" and is
                        // never looked up in userInfoMap.
                        name = account.substring(8);
                        needsUserInfo = false;
                    } else {
                        MemberInfo3 userInfo = userInfoMap.get(account);
                        name = userInfo != null ? userInfo.name : account;
                        role = userInfo != null ? userInfo.avatar : null;
                        needsUserInfo = userInfo == null;
                    }
                    clockIns.add(new ClockInMember(name, role, "主持", true, isMock, needsUserInfo));
                }
            }
            if (round.getMicSlotClaims() != null) {
                for (ClaimInfo claim : (List<ClaimInfo>) round.getMicSlotClaims()) {
                    MemberInfo3 userInfo = userInfoMap.get(claim.getTargetTxAccount());
                    String name = userInfo != null ? userInfo.name : claim.getTargetTxAccount();
                    String role = userInfo != null ? userInfo.avatar : null;
                    boolean needsUserInfo = userInfo == null;
                    boolean claimFlag = claim.getTakeOutFlag() != null ? claim.getTakeOutFlag().booleanValue() : false;
                    // Claim rows are always built as non-host and non-mock, unlike the host rows
                    // above.
                    clockIns.add(new ClockInMember(name, role, claim.getDisplayClaim(), false, false, needsUserInfo));
                }
            }
            String hourRange = String.format("%d:00-%d:00", round.getStartHour(), round.getEndHour());
            int roundStart = round.getStartHour();
            int roundEnd = round.getEndHour();
            records.add(new ClockInRound(round.getRoundNum(), hourRange, clockIns));
        }
        ClockInRecordsAdapter adapter = new ClockInRecordsAdapter(this, records, 0);
        clockInList.setAdapter(adapter);
    }

    /**
     * Does nothing unless the dialog is showing and has a window. Otherwise it lays a full-size
     * WatermarkView over the decor view's existing children. Each call adds another view, and this
     * method removes none.
     */
    public static void addWatermark(ClockInRecordsActivity activity, BottomSheetDialog dialog, String text1, String text2, String text3) {
        if (dialog == null || !dialog.isShowing() || dialog.getWindow() == null) {
            return;
        }
        ViewGroup rootView = (ViewGroup) dialog.getWindow().getDecorView();
        if (rootView == null) {
            return;
        }
        WatermarkView watermarkView = new WatermarkView(activity);
        watermarkView.setWatermarkInfo(text1, text2, text3);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        rootView.addView(watermarkView, layoutParams);
    }

    public final void scheduleRefresh() {
        // Debounce: each call cancels the previously queued runnable, so of calls made less than
        // 300 ms apart only the last one's runnable runs.
        if (pendingRefresh != null) {
            handler.removeCallbacks(pendingRefresh);
        }
        pendingRefresh = new ActivityRunnable(this, 29);
        handler.postDelayed(pendingRefresh, 300);
    }

    public final void updateDateText() {
        dateText.setText(dateFormat.format(selectedDate.getTime()));
        // The arrow states depend on selectedDate, so they are recomputed whenever the date text
        // changes.
        updateDateNavigation();
    }

    public final void updateDateNavigation() {
        Calendar prevDate = (Calendar) selectedDate.clone();
        prevDate.add(Calendar.DAY_OF_MONTH, -1);
        // Compares the year and then the day of year, ignoring time of day. The earlier arrow
        // stays enabled while the previous day is on or after minDate's day, and is disabled when
        // the selected day is minDate's own day.
        boolean canPrev = prevDate.get(Calendar.YEAR) > minDate.get(Calendar.YEAR) ||
                (prevDate.get(Calendar.YEAR) == minDate.get(Calendar.YEAR) && prevDate.get(Calendar.DAY_OF_YEAR) >= minDate.get(Calendar.DAY_OF_YEAR));
        prevDayButton.setEnabled(canPrev);
        if (canPrev) {
            // Enabled and disabled states differ only in alpha, 1.0 versus 0.3.
            prevDayButton.setColorFilter(0xFF666666);
            prevDayButton.setAlpha(1.0f);
        } else {
            prevDayButton.setColorFilter(0xFF666666);
            prevDayButton.setAlpha(0.3f);
        }
        Calendar nextDate = (Calendar) selectedDate.clone();
        nextDate.add(Calendar.DAY_OF_MONTH, 1);
        // The same comparison towards maxDate: when the selected day is today, nextDate is
        // tomorrow, past maxDate's day, so the later arrow is disabled.
        boolean canNext = nextDate.get(Calendar.YEAR) < maxDate.get(Calendar.YEAR) ||
                (nextDate.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR) && nextDate.get(Calendar.DAY_OF_YEAR) <= maxDate.get(Calendar.DAY_OF_YEAR));
        nextDayButton.setEnabled(canNext);
        if (canNext) {
            nextDayButton.setColorFilter(0xFF666666);
            nextDayButton.setAlpha(1.0f);
        } else {
            nextDayButton.setColorFilter(0xFF666666);
            nextDayButton.setAlpha(0.3f);
        }
    }

    public final void updateTimeRangeText() {
        // Example: startHour 8 and endHour 20 show "8:00-20:00"; hours are not zero-padded.
        timeRangeSelector.setText(String.format(Locale.CHINA, "%d:00-%d:00", startHour, endHour));
    }

    public final void applyPrivacySetting(BottomSheetDialog dialog) {
        // Skips a missing or empty group ID and a dialog without a window; the callback receives
        // both the activity and the dialog for applying the result.
        if (groupId == null || groupId.isEmpty() || dialog.getWindow() == null) {
            return;
        }
        ScreenshotProtectionManager.getInstance().refreshPrivacySetting(groupId, new MemberQueryCallback(this, dialog));
    }

    public static void applyInsetPadding(View view) {
        // The padding is read once here, before any insets arrive, so the listener is given the
        // layout's own padding values.
        int initialLeft = view.getPaddingLeft();
        int initialTop = view.getPaddingTop();
        int initialRight = view.getPaddingRight();
        int initialBottom = view.getPaddingBottom();
        view.setOnApplyWindowInsetsListener(new PaddingInsetsListener(initialLeft, initialTop, initialRight, initialBottom));
        // Queued with post, so the runnable runs later on the UI thread rather than inside this
        // call.
        view.post(new InsetsRequestRunnable(view, 0));
    }
}
