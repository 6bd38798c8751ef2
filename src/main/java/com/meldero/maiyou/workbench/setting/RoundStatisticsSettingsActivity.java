/*
 * Edits a group's report and statistics rules. onCreate finishes when no group is selected;
 * otherwise it binds and names rows and wires toggle and click listeners by index. It then fires
 * two asynchronous requests, for admin permission and for current settings, whose results go to
 * RoundStatisticsCallback with indexes 0 and 1. Each setting has a current *Value field and an
 * initial* copy; hasUnsavedChanges compares these pairs and the gift list to set the save button
 * and decide whether back asks for confirmation. Numbers are typed in showNumberInputDialog, and
 * gifts return from another screen under request code 1002.
 */
package com.meldero.maiyou.workbench.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.core.ActivityContext;
import app.core.ServiceBundle;
import app.core.ArrayConversions;
import app.core.BottomSheetDialog;
import app.core.ColorResources;
import app.core.DesignIdRes;
import app.core.FilterState;
import app.core.HttpClient;
import app.core.HttpRequest;
import app.core.HttpUtils;
import app.core.InputConfirmListener;
import app.core.RoundSettingsCallback;
import app.core.LayoutIds;
import app.core.RoundSettingsListener;
import app.core.RoundSettingsToggleListener;
import app.core.RoundStatisticsCallback;
import app.core.SettingsClickListener;
import app.core.UiTaskRunnable2;
import app.core.ViewIds;
import app.core.WorkbenchApi;
import app.core.WorkbenchCallback;

/**
 * 战报统计页面（直播间设置）
 */
public class RoundStatisticsSettingsActivity extends ActivityContext {

    public static final int DEFAULT_MODE;

    /**
     * Matched in onActivityResult; the gift list is taken only from a result under this code.
     */
    private static final int REQUEST_CODE_GIFTS = 1002;

    static {
        DEFAULT_MODE = 0;
    }

    // 返回按钮
    public ImageView backButton;

    // 各设置项
    public LineControllerView blackMicRoundBar;// 黑麦后取排
    public LineControllerView banRoundBar;     // 黑麦后禁排
    public LineControllerView leaveTimeBar;    // 报备离场限时
    public LineControllerView timeoutCancelMicBar;    // 超时放麦
    public LineControllerView timeoutRecordAbsenceBar; // 超时报备缺席
    public LineControllerView maxReportPerRoundBar;   // 每轮可报备人数
    public LineControllerView maxReportPerPersonBar;  // 每人可报备次数
    public LineControllerView pickupDeadlineBar;      // 接走持续时长字段
    public LineControllerView reportGiftsBar;          // 可报备礼物列表字段

    // 保存按钮
    public Button saveButton;

    // 权限状态
    public boolean editable = false;

    // 数据
    public final ArrayList<String> gifts = new ArrayList<>();

    // 数据引用
    public String groupId;
    public WorkbenchApi settingsApi;

    // 当前值
    public Boolean blackMicRoundValue = false;
    /**
     * Boxed types, compared with Objects.equals in hasUnsavedChanges: two nulls count as equal,
     * and a null against a value counts as a change.
     */
    public Boolean banRoundValue = false;
    public Integer leaveTimeValue = 0;
    public Boolean timeoutCancelMicValue = false;
    public Boolean timeoutRecordAbsenceValue = false;
    public Integer maxReportPerRoundValue = 0;
    public Integer maxReportPerPersonValue = 0;
    public Integer pickupDeadlineValue = 0;

    // 原始值，用于检测是否有修改
    public Boolean initialBlackMicRound = false;
    public Boolean initialBanRound = false;
    public Integer initialLeaveTime = 0;
    public Boolean initialTimeoutCancelMic = false;
    public Boolean initialTimeoutRecordAbsence = false;
    public Integer initialMaxReportPerRound = 0;
    public Integer initialMaxReportPerPerson = 0;
    public Integer initialPickupDeadline = 0;
    /**
     * Raw list compared with gifts through List.equals, which needs the same size and equal
     * elements in the same order, so a reordered gift list counts as a change.
     */
    public List initialGifts = new ArrayList<>();

    public FilterState settingsPresenter;

    // 无编辑权限时隐藏保存按钮并禁用各设置项
    public static void applyPermission(RoundStatisticsSettingsActivity activity) {
        // With editable true nothing changes, and nothing here re-enables a row; the views must
        // already be bound, so this cannot run before onCreate passes the group id check.
        if (!activity.editable) {
            activity.saveButton.setVisibility(View.GONE);
            activity.blackMicRoundBar.setEnabled(false);
            activity.blackMicRoundBar.setAlpha(0.5F);
            activity.banRoundBar.setEnabled(false);
            activity.banRoundBar.setAlpha(0.5F);
            activity.leaveTimeBar.setEnabled(false);
            activity.leaveTimeBar.setAlpha(0.5F);
            activity.timeoutCancelMicBar.setEnabled(false);
            activity.timeoutCancelMicBar.setAlpha(0.5F);
            activity.timeoutRecordAbsenceBar.setEnabled(false);
            activity.timeoutRecordAbsenceBar.setAlpha(0.5F);
            activity.maxReportPerRoundBar.setEnabled(false);
            activity.maxReportPerRoundBar.setAlpha(0.5F);
            activity.maxReportPerPersonBar.setEnabled(false);
            activity.maxReportPerPersonBar.setAlpha(0.5F);
            activity.pickupDeadlineBar.setEnabled(false);
            activity.pickupDeadlineBar.setAlpha(0.5F);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_round_statistics_settings);

        getWindow().setStatusBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().setNavigationBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        // 获取groupId
        android.content.SharedPreferences prefs = getSharedPreferences("workbench_prefs", MODE_PRIVATE);
        groupId = prefs.getString("selected_group_id", null);
        // An empty or missing id finishes the page before views are bound or requests are sent;
        // onDestroy's null check on settingsPresenter covers this path.
        if (TextUtils.isEmpty(groupId)) {
            ToastUtil.toastShortMessage("请先选择直播间");
            finish();
            return;
        }

        settingsApi = new WorkbenchApi(this);

        // 初始化视图
        backButton = findViewById(ViewIds.back_btn);
        blackMicRoundBar = findViewById(ViewIds.black_mic_round_bar);
        banRoundBar = findViewById(ViewIds.ban_round_bar);
        leaveTimeBar = findViewById(ViewIds.leave_time_bar);
        timeoutCancelMicBar = findViewById(ViewIds.timeout_cancel_mic_bar);
        timeoutRecordAbsenceBar = findViewById(ViewIds.timeout_record_absence_bar);
        maxReportPerRoundBar = findViewById(ViewIds.max_report_per_round_bar);
        maxReportPerPersonBar = findViewById(ViewIds.max_report_per_person_bar);
        pickupDeadlineBar = findViewById(ViewIds.pickup_deadline_bar);
        reportGiftsBar = findViewById(ViewIds.report_gifts_bar);

        // 设置名称
        blackMicRoundBar.setName("黑麦后取排");
        banRoundBar.setName("黑麦后禁排");
        leaveTimeBar.setName("报备离场限时");
        pickupDeadlineBar.setName("允许接走持续时长（定排后）");

        saveButton = findViewById(ViewIds.save_btn);

        // 移除所有LineControllerView的默认背景
        blackMicRoundBar.setBackground(null);
        banRoundBar.setBackground(null);
        leaveTimeBar.setBackground(null);
        timeoutCancelMicBar.setBackground(null);
        timeoutRecordAbsenceBar.setBackground(null);
        maxReportPerRoundBar.setBackground(null);
        maxReportPerPersonBar.setBackground(null);
        pickupDeadlineBar.setBackground(null);
        reportGiftsBar.setBackground(null);

        ArrayConversions.setupViews(blackMicRoundBar, banRoundBar, leaveTimeBar, timeoutCancelMicBar,
                timeoutRecordAbsenceBar, maxReportPerRoundBar, maxReportPerPersonBar, pickupDeadlineBar, reportGiftsBar);

        // 设置返回按钮
        backButton.setOnClickListener(v -> onBackPressed());

        // 设置开关和点击监听
        setupSwitchListeners();
        setupClickListeners();

        // 检查权限
        settingsApi.getGroupAdminPermission(groupId, new RoundStatisticsCallback(this, 0));

        // 加载设置
        loadSettings();

        // Created after the early exit, so it is non-null only when onCreate reached this point.
        settingsPresenter = new FilterState(this, groupId);
        settingsPresenter.loadGroupInfo();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Skips release when onCreate left early on an empty group id.
        if (settingsPresenter != null) {
            settingsPresenter.removeWatermark();
        }
    }

    /**
     * Appends the encoded group id to the environment's base URL and the round-statistics-settings
     * path and enqueues the call on the environment's HTTP client. The reply arrives later through
     * a WorkbenchCallback (index 1) wrapping RoundStatisticsCallback index 1, so values are not
     * loaded when onCreate returns.
     */
    private void loadSettings() {
        WorkbenchApi api = settingsApi;
        String id = groupId;
        RoundStatisticsCallback callback = new RoundStatisticsCallback(this, 1);
        ServiceBundle environment = api.environment;
        HttpRequest request = HttpUtils.createRequest((String) environment.baseUrl
                + "/api/v1/workbench/group/round-statistics-settings?groupId=" + api.encodeParam(id));
        HttpClient client = (HttpClient) environment.httpClient;
        HttpUtils.newCall(client, client, request, false).enqueue(new WorkbenchCallback(api, callback, 1));
    }

    /**
     * Only the four on/off rows get toggle listeners, indexes 0 to 3 in this order; the numeric
     * rows are edited by click instead.
     */
    private void setupSwitchListeners() {
        blackMicRoundBar.setCheckListener(new RoundSettingsToggleListener(this, 0));
        banRoundBar.setCheckListener(new RoundSettingsToggleListener(this, 1));
        timeoutCancelMicBar.setCheckListener(new RoundSettingsToggleListener(this, 2));
        timeoutRecordAbsenceBar.setCheckListener(new RoundSettingsToggleListener(this, 3));
    }

    /**
     * SettingsClickListener indexes: 2 leave time, 3 per-round limit, 4 per-person limit, 5 pickup
     * duration, 6 gift list, 1 save; the index is the only difference between these listeners.
     */
    private void setupClickListeners() {
        leaveTimeBar.setOnClickListener(new SettingsClickListener(this, 2));

        // 每轮可报备人数
        maxReportPerRoundBar.setOnClickListener(new SettingsClickListener(this, 3));

        // 每人可报备次数
        maxReportPerPersonBar.setOnClickListener(new SettingsClickListener(this, 4));

        // 接走持续时长
        pickupDeadlineBar.setOnClickListener(new SettingsClickListener(this, 5));

        // 可报备礼物列表
        reportGiftsBar.setOnClickListener(new SettingsClickListener(this, 6));

        saveButton.setOnClickListener(new SettingsClickListener(this, 1));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gift result with data is used; a cancel keeps the current gifts.
        if (requestCode == REQUEST_CODE_GIFTS && resultCode == RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra("gifts");
            // A null extra leaves the list unchanged; otherwise it is replaced in place, the
            // summary refreshed and the save state recomputed.
            if (result != null) {
                gifts.clear();
                gifts.addAll(result);
                refreshGiftSummary();
                updateSaveButton();
            }
        }
    }

    /**
     * Example: an empty list shows "未设置", four gifts show "4个礼物".
     */
    public final void refreshGiftSummary() {
        int count = gifts.size();
        if (count == 0) {
            reportGiftsBar.setContent("未设置");
        } else {
            reportGiftsBar.setContent(count + "个礼物");
        }
    }

    public final void updateSaveButton() {
        boolean hasChanges = hasUnsavedChanges();
        saveButton.setEnabled(hasChanges);
    }

    /**
     * Returns true on the first pair that differs. Example: leave time loaded as 10 and edited to
     * 15 gives true; edited back to 10 gives false, because values, not edit history, are
     * compared. Objects.equals compares boxed Integers by value, so this holds for any number.
     */
    public final boolean hasUnsavedChanges() {
        if (!Objects.equals(blackMicRoundValue, initialBlackMicRound)) return true;
        if (!Objects.equals(banRoundValue, initialBanRound)) return true;
        if (!Objects.equals(leaveTimeValue, initialLeaveTime)) return true;
        if (!Objects.equals(timeoutCancelMicValue, initialTimeoutCancelMic)) return true;
        if (!Objects.equals(timeoutRecordAbsenceValue, initialTimeoutRecordAbsence)) return true;
        if (!Objects.equals(maxReportPerRoundValue, initialMaxReportPerRound)) return true;
        if (!Objects.equals(maxReportPerPersonValue, initialMaxReportPerPerson)) return true;
        if (!Objects.equals(pickupDeadlineValue, initialPickupDeadline)) return true;
        if (!gifts.equals(initialGifts)) return true;
        return false;
    }

    @Override
    public final void onBackPressed() {
        // The back button's listener also lands here, so both ways out share the unsaved check.
        if (hasUnsavedChanges()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Confirm calls super.onBackPressed directly, so the unsaved check does not run again and
     * reopen this dialog; cancel only dismisses and keeps the edits.
     */
    public final void showExitDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(LayoutIds.dialog_confirm_bottom, null);
        dialog.setContentView(dialogView);
        if (dialog.getWindow() != null) {
            View bottomSheet = dialog.getWindow().findViewById(DesignIdRes.design_bottom_sheet);
            bottomSheet.setBackgroundResource(android.R.color.transparent);
        }
        TextView titleText = dialogView.findViewById(ViewIds.dialog_title);
        TextView messageText = dialogView.findViewById(ViewIds.dialog_message);
        TextView cancelBtn = dialogView.findViewById(ViewIds.cancel_btn);
        TextView confirmBtn = dialogView.findViewById(ViewIds.confirm_btn);
        titleText.setText("提示");
        messageText.setText("有未保存的更改，确定要退出吗？");
        confirmBtn.setText("退出");
        cancelBtn.setOnClickListener(v -> dialog.dismiss());
        confirmBtn.setOnClickListener(v -> {
            dialog.dismiss();
            RoundStatisticsSettingsActivity.super.onBackPressed();
        });
        dialog.show();
    }

    /**
     * Bottom sheet for entering one number. Confirm is handled by an InputConfirmListener built
     * from the input field, the dialog and the callback passed in. hint must be non-null because
     * isEmpty is called on it; an empty hint leaves the hint view at its layout visibility.
     */
    public final void showNumberInputDialog(String title, String hint, Integer currentValue, RoundSettingsCallback listener) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(LayoutIds.dialog_number_input_bottom, null);
        dialog.setContentView(dialogView);
        
        if (dialog.getWindow() != null) {
            View bottomSheet = dialog.getWindow().findViewById(DesignIdRes.design_bottom_sheet);
            bottomSheet.setBackgroundResource(android.R.color.transparent);
            // ADJUST_RESIZE resizes the window when the soft keyboard opens, keeping the input and
            // buttons above it.
            dialog.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        TextView dialogTitle = dialogView.findViewById(ViewIds.dialog_title);
        EditText inputEditText = dialogView.findViewById(ViewIds.input_edit_text);
        TextView hintText = dialogView.findViewById(ViewIds.input_hint_text);
        View cancelBtn = dialogView.findViewById(ViewIds.cancel_btn);
        View confirmBtn = dialogView.findViewById(ViewIds.confirm_btn);

        dialogTitle.setText(title);
        // A null current value leaves the field empty. Example: 45 puts "45" in the field with the
        // cursor at index 2, after the last digit.
        if (currentValue != null) {
            inputEditText.setText(String.valueOf(currentValue));
            inputEditText.setSelection(inputEditText.getText().length());
        }
        
        if (!hint.isEmpty()) {
            hintText.setText(hint);
            hintText.setVisibility(View.VISIBLE);
        }

        cancelBtn.setOnClickListener(v -> dialog.dismiss());
        confirmBtn.setOnClickListener(new InputConfirmListener(inputEditText, 0, listener, dialog, 2));

        dialog.show();

        inputEditText.requestFocus();
        // Focus is requested after show so the field sits in a visible window; the task posted on
        // the field runs 200 ms later.
        inputEditText.postDelayed(new UiTaskRunnable2(this, 28, inputEditText), 200L);
    }
}
