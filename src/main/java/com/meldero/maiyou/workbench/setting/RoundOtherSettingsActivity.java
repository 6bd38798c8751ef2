/*
 * Edits a group's round rules. The selected group id is read from shared preferences and the rows
 * and switches are bound. Two asynchronous requests then go out, one for admin permission and one
 * for the current settings, each reporting to a LoadCallback built with a different index. The
 * initial* fields keep the values as loaded, and hasUnsavedChanges compares the live switches, the
 * per-round input text and the constraint list against them. That result sets whether the save
 * button is enabled and whether back asks for confirmation; edited rules come back through
 * onActivityResult under request code 1001.
 */
package com.meldero.maiyou.workbench.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;

import java.util.ArrayList;
import java.util.List;

import app.core.ActivityClickListener;
import app.core.ActivityContext;
import app.core.ApiCallback;
import app.core.ServiceBundle;
import app.core.ArrayConversions;
import app.core.BottomSheetDialog;
import app.core.CheckChangeListener;
import app.core.ColorResources;
import app.core.ConstraintItem;
import app.core.DesignIdRes;
import app.core.FilterState;
import app.core.HttpClient;
import app.core.HttpRequest;
import app.core.HttpUtils;
import app.core.LayoutIds;
import app.core.LoadCallback;
import app.core.ViewIds;
import app.core.WorkbenchApi;

/**
 * 直播间设置 - 其他规则设置页面
 */
public class RoundOtherSettingsActivity extends ActivityContext {

    public static final int DEFAULT_MODE;

    /**
     * Matched in onActivityResult; results that come back under any other code are ignored by this
     * page.
     */
    private static final int REQUEST_CODE_CONSTRAINT = 1001;

    static {
        DEFAULT_MODE = 0;
    }

    // 返回按钮
    public ImageView backButton;

    // 各设置项
    public LineControllerView speedRoundBar;
    public LineControllerView taskRoundBar;
    public LineControllerView topCardRoundBar;
    public LineControllerView fixedRoundBar;
    public LineControllerView roundDelayBar;
    public LineControllerView topCardPerRoundBar;
    public LineControllerView constraintRulesBar;
    public LineControllerView transferRoundBar;
    public LineControllerView proxyRoundBar;
    public LineControllerView singleKillBar;

    // 开关控件
    public SwitchCompat speedRoundSwitch;
    public SwitchCompat taskRoundSwitch;
    public SwitchCompat topCardRoundSwitch;
    public SwitchCompat fixedRoundSwitch;
    public SwitchCompat roundDelaySwitch;
    public SwitchCompat transferRoundSwitch;
    public SwitchCompat proxyRoundSwitch;
    public SwitchCompat singleKillSwitch;

    public EditText topCardPerRoundInput;
    public Button saveButton;
    public FrameLayout loadingView;

    public String groupId;
    public FilterState settingsPresenter;
    public WorkbenchApi settingsApi;
    /**
     * Final, so the same list object is kept and onActivityResult refills it in place with clear
     * then addAll.
     */
    public final ArrayList<ConstraintItem> constraints = new ArrayList<>();

    // 权限状态
    public boolean editable = false;

    // 原始值，用于检测是否有修改
    public boolean initialSpeedRound = false;
    public boolean initialTaskRound = false;
    public boolean initialTopCardRound = false;
    public boolean initialFixedRound = false;
    public boolean initialRoundDelay = false;
    /**
     * Compared as text with the input's content, so an input of "00" or "" counts as a change
     * against "0" even when both mean the same number.
     */
    public String defaultTopCardPerRound = "0";
    /**
     * Raw list; isConstraintsEqual casts each element to ConstraintItem, so only ConstraintItem
     * objects may be stored here.
     */
    public List initialConstraints = new ArrayList<>();
    public boolean initialTransferRound = false;
    public boolean initialProxyRound = false;
    public boolean initialSingleKill = false;

    // 无编辑权限时隐藏保存按钮并禁用各设置项
    public static void applyPermission(RoundOtherSettingsActivity activity) {
        // With editable true nothing is touched, and nothing here re-enables a row, so calls only
        // ever narrow the page; the views must already be bound by onCreate.
        if (!activity.editable) {
            activity.saveButton.setVisibility(View.GONE);
            activity.speedRoundBar.setEnabled(false);
            activity.speedRoundBar.setAlpha(0.5F);
            activity.taskRoundBar.setEnabled(false);
            activity.taskRoundBar.setAlpha(0.5F);
            activity.topCardRoundBar.setEnabled(false);
            activity.topCardRoundBar.setAlpha(0.5F);
            activity.fixedRoundBar.setEnabled(false);
            activity.fixedRoundBar.setAlpha(0.5F);
            activity.roundDelayBar.setEnabled(false);
            activity.roundDelayBar.setAlpha(0.5F);
            activity.topCardPerRoundBar.setEnabled(false);
            activity.topCardPerRoundBar.setAlpha(0.5F);
            activity.transferRoundBar.setEnabled(false);
            activity.transferRoundBar.setAlpha(0.5F);
            activity.proxyRoundBar.setEnabled(false);
            activity.proxyRoundBar.setAlpha(0.5F);
            activity.singleKillBar.setEnabled(false);
            activity.singleKillBar.setAlpha(0.5F);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_round_other_settings);

        // Both system bars take the page background colour, and the light-bar flags switch their
        // icons to dark so they stay visible on it.
        getWindow().setStatusBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().setNavigationBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        SharedPreferences prefs = getSharedPreferences("workbench_prefs", MODE_PRIVATE);
        groupId = prefs.getString("selected_group_id", null);
        // An empty or missing id finishes the page before any view is bound or request is sent;
        // onDestroy's null check on settingsPresenter covers this early exit.
        if (TextUtils.isEmpty(groupId)) {
            ToastUtil.toastShortMessage("群组ID不能为空");
            finish();
            return;
        }

        settingsApi = new WorkbenchApi(this);

        loadingView = findViewById(ViewIds.loading_view);
        backButton = findViewById(ViewIds.back_btn);
        
        speedRoundBar = findViewById(ViewIds.speed_round_bar);
        taskRoundBar = findViewById(ViewIds.task_round_bar);
        topCardRoundBar = findViewById(ViewIds.top_card_round_bar);
        fixedRoundBar = findViewById(ViewIds.fixed_round_bar);
        roundDelayBar = findViewById(ViewIds.round_delay_bar);
        topCardPerRoundBar = findViewById(ViewIds.top_card_per_round_bar);
        constraintRulesBar = findViewById(ViewIds.constraint_rules_bar);
        transferRoundBar = findViewById(ViewIds.transfer_round_bar);
        proxyRoundBar = findViewById(ViewIds.proxy_round_bar);
        singleKillBar = findViewById(ViewIds.single_kill_bar);
        
        speedRoundSwitch = findViewById(ViewIds.speed_round_switch);
        taskRoundSwitch = findViewById(ViewIds.task_round_switch);
        topCardRoundSwitch = findViewById(ViewIds.top_card_round_switch);
        fixedRoundSwitch = findViewById(ViewIds.fixed_round_switch);
        roundDelaySwitch = findViewById(ViewIds.round_delay_switch);
        transferRoundSwitch = findViewById(ViewIds.transfer_round_switch);
        proxyRoundSwitch = findViewById(ViewIds.proxy_round_switch);
        singleKillSwitch = findViewById(ViewIds.single_kill_switch);
        
        topCardPerRoundInput = findViewById(ViewIds.top_card_per_round_input);
        saveButton = findViewById(ViewIds.save_btn);

        // 移除所有LineControllerView的默认背景
        speedRoundBar.setBackground(null);
        taskRoundBar.setBackground(null);
        topCardRoundBar.setBackground(null);
        fixedRoundBar.setBackground(null);
        roundDelayBar.setBackground(null);
        topCardPerRoundBar.setBackground(null);
        constraintRulesBar.setBackground(null);
        transferRoundBar.setBackground(null);
        proxyRoundBar.setBackground(null);
        singleKillBar.setBackground(null);

        ArrayConversions.setupViews(speedRoundBar, taskRoundBar, topCardRoundBar, fixedRoundBar, roundDelayBar,
                topCardPerRoundBar, constraintRulesBar, transferRoundBar, proxyRoundBar, singleKillBar);

        // 设置返回按钮
        backButton.setOnClickListener(v -> onBackPressed());

        // 设置开关监听
        setupSwitchListeners();

        // 设置其他监听
        setupClickListeners();

        // 检查权限
        settingsApi.getGroupAdminPermission(groupId, new LoadCallback(this, 0));
        // Runs right after the permission request is queued, so the overlay is up and back is
        // disabled while replies are pending; showLoading needs backButton already bound above.
        showLoading(true);

        // 加载设置
        loadSettings();

        // Created only after the early-exit check, so it is non-null only when onCreate got this
        // far.
        settingsPresenter = new FilterState(this, groupId);
        settingsPresenter.loadGroupInfo();
    }

    /**
     * loadingView is null-checked but backButton is not, so this must not run before onCreate
     * binds the back button.
     */
    public final void showLoading(boolean show) {
        if (loadingView != null) {
            loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        // 禁用/启用返回按钮
        backButton.setEnabled(!show);
    }

    /**
     * Appends the encoded group id to the environment's base URL and the round-other-settings
     * path, then enqueues the call on the environment's HTTP client; the reply arrives later
     * through an ApiCallback (index 10) wrapping LoadCallback index 1, so settings are not loaded
     * when onCreate returns.
     */
    private void loadSettings() {
        WorkbenchApi api = settingsApi;
        String id = groupId;
        LoadCallback callback = new LoadCallback(this, 1);
        ServiceBundle environment = api.environment;
        HttpRequest request = HttpUtils.createRequest((String) environment.baseUrl
                + "/api/v1/workbench/group/round-other-settings?groupId=" + api.encodeParam(id));
        HttpClient client = (HttpClient) environment.httpClient;
        HttpUtils.newCall(client, client, request, false).enqueue(new ApiCallback(api, callback, 10));
    }

    /**
     * Each toggle row gets a CheckChangeListener that differs only by index, 0 to 7 in this order,
     * so the index is what tells the rows apart and must stay paired with its row.
     */
    private void setupSwitchListeners() {
        speedRoundBar.setCheckListener(new CheckChangeListener(this, 0));
        taskRoundBar.setCheckListener(new CheckChangeListener(this, 1));
        topCardRoundBar.setCheckListener(new CheckChangeListener(this, 2));
        fixedRoundBar.setCheckListener(new CheckChangeListener(this, 3));
        roundDelayBar.setCheckListener(new CheckChangeListener(this, 4));
        transferRoundBar.setCheckListener(new CheckChangeListener(this, 5));
        proxyRoundBar.setCheckListener(new CheckChangeListener(this, 6));
        singleKillBar.setCheckListener(new CheckChangeListener(this, 7));
    }

    /**
     * ActivityClickListener indexes: 3 for the per-round input row, 1 for the constraint rules
     * row, 2 for the save button; the index is the only difference between them.
     */
    private void setupClickListeners() {
        topCardPerRoundBar.setOnClickListener(new ActivityClickListener(this, 3));
        
        // 约束规则
        constraintRulesBar.setOnClickListener(new ActivityClickListener(this, 1));
        
        saveButton.setOnClickListener(new ActivityClickListener(this, 2));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful constraint result that carries data is used; a cancelled return leaves
        // the current rules as they were.
        if (requestCode == REQUEST_CODE_CONSTRAINT && resultCode == RESULT_OK && data != null) {
            // Read as a serializable extra and cast unchecked, so the sender must put an ArrayList
            // of ConstraintItem under "constraints"; a missing extra changes nothing.
            ArrayList<ConstraintItem> result = (ArrayList<ConstraintItem>) data.getSerializableExtra("constraints");
            if (result != null) {
                constraints.clear();
                constraints.addAll(result);
                // Label and save state are refreshed after replacement so both reflect the new
                // rules.
                refreshConstraintSummary();
                updateSaveButton();
            }
        }
    }

    /**
     * Example: no rules shows "未设置", three rules show "3条规则".
     */
    public final void refreshConstraintSummary() {
        int count = constraints.size();
        if (count == 0) {
            constraintRulesBar.setContent("未设置");
        } else {
            constraintRulesBar.setContent(count + "条规则");
        }
    }

    /**
     * Enabled only while some value differs from what was loaded.
     */
    public final void updateSaveButton() {
        boolean hasChanges = hasUnsavedChanges();
        saveButton.setEnabled(hasChanges);
    }

    /**
     * Returns on the first difference found. Example: speedRound loaded false, switched on then
     * off again, gives false, because only the final state is compared with the initial value.
     */
    public final boolean hasUnsavedChanges() {
        if (speedRoundSwitch.isChecked() != initialSpeedRound) return true;
        if (taskRoundSwitch.isChecked() != initialTaskRound) return true;
        if (topCardRoundSwitch.isChecked() != initialTopCardRound) return true;
        if (fixedRoundSwitch.isChecked() != initialFixedRound) return true;
        if (roundDelaySwitch.isChecked() != initialRoundDelay) return true;
        if (!topCardPerRoundInput.getText().toString().equals(defaultTopCardPerRound)) return true;
        if (!isConstraintsEqual()) return true;
        if (transferRoundSwitch.isChecked() != initialTransferRound) return true;
        if (proxyRoundSwitch.isChecked() != initialProxyRound) return true;
        if (singleKillSwitch.isChecked() != initialSingleKill) return true;
        return false;
    }

    /**
     * Order-sensitive pairwise check. The size test first keeps index i valid in both lists; names
     * go through the null-tolerant TextUtils.equals, and values through equals on the current
     * item, so a current item's value must be non-null. Example: [A:1, B:2] against [B:2, A:1] is
     * unequal.
     */
    private boolean isConstraintsEqual() {
        if (constraints.size() != initialConstraints.size()) return false;
        for (int i = 0; i < constraints.size(); i++) {
            ConstraintItem cur = constraints.get(i);
            ConstraintItem orig = (ConstraintItem) initialConstraints.get(i);
            if (!TextUtils.equals(cur.getName(), orig.getName())
                    || !cur.getValue().equals(orig.getValue())) {
                return false;
            }
        }
        return true;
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
     * Confirm calls super.onBackPressed directly; going through this class's onBackPressed would
     * run hasUnsavedChanges again and reopen the dialog. Cancel only dismisses and keeps the
     * edits.
     */
    public final void showExitDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(LayoutIds.dialog_confirm_bottom, null);
        dialog.setContentView(dialogView);
        // The window is null-checked, but the design_bottom_sheet view found in it is used
        // unchecked, so that view must exist once content is set.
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
            RoundOtherSettingsActivity.super.onBackPressed();
        });
        dialog.show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when onCreate left early on an empty group id, in which case there is nothing to
        // release.
        if (settingsPresenter != null) {
            settingsPresenter.removeWatermark();
        }
    }
}
