/*
 * Shows and edits the round settings of one group: start and fixed minutes, fill-in and cut-in
 * durations, round count, speed limit, speed mode and a round document. onCreate resolves the
 * group id, strips background and text selection from the rows, wires the row listeners, requests
 * admin permission and queues the settings fetch. Both replies go to UpdateCallback2 instances.
 * Each setting is held twice, as a loaded original and a current value, and hasChanges compares
 * the pairs to drive the save button and the exit confirmation on back press. The round document
 * is edited in another activity and comes back through onActivityResult under request code 3001.
 */
package com.meldero.maiyou.workbench.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.core.ActivityContext;
import app.core.ApiCallback;
import app.core.AppContainer;
import app.core.CheckChangeListener2;
import app.core.ClickHandler;
import app.core.ColorResources;
import app.core.DesignIdRes;
import app.core.DialogDismissListener2;
import app.core.FilterState;
import app.core.HttpClient;
import app.core.HttpRequest;
import app.core.HttpUtils;
import app.core.InputConfirmListener;
import app.core.LayoutIds;
import app.core.RoundBasicSettingsCallback;
import app.core.RoundSettingsClickListener2;
import app.core.ServiceBundle;
import app.core.BottomSheetDialog;
import app.core.UiTaskRunnable2;
import app.core.UpdateCallback2;
import app.core.ViewIds;
import app.core.WorkbenchApi;

public class RoundBasicSettingsActivity extends ActivityContext {

    /**
     * Value that normalizeMinute substitutes for 60 and for negative minutes.
     */
    public static final int DEFAULT_MINUTE = 0;

    public String groupId;
    /**
     * Starts false, so the page counts as read-only until something sets it to true.
     */
    public boolean editable = false;

    public ImageView backButton;
    public LineControllerView roundStartMinuteBar;
    public LineControllerView roundFixedMinuteBar;
    public LineControllerView fillInDurationBar;
    public LineControllerView enableCutInBar;
    public LineControllerView cutInDurationBar;
    public LineControllerView roundCountBar;

    public LineControllerView prioritizedSpeedLimitBar;
    public LineControllerView speedModeBar;
    public LineControllerView roundDocBar;

    public Button saveButton;
    public FilterState presenter;

    /**
     * Values as loaded. hasChanges compares each one against its current counterpart below.
     */
    public Integer originalRoundCount;
    public Integer originalStartMinute;
    public Integer originalFixedMinute;
    public Integer originalFillInDuration;
    public Boolean originalEnableCutIn;
    public Integer originalCutInDuration;

    public Integer originalPrioritizedSpeedLimit;
    public String originalSpeedMode;
    public String originalRoundDoc;

    /**
     * Current values. hasChanges compares each one with the matching original above.
     */
    public Integer roundCount;
    /**
     * startMinute and enableCutIn start non-null while their originals start null. hasChanges
     * therefore reports true until the originals are filled in.
     */
    public Integer startMinute = 0;
    public Integer fixedMinute;
    public Integer fillInDuration;
    public Boolean enableCutIn = Boolean.FALSE;
    public Integer cutInDuration;

    public Integer prioritizedSpeedLimit;
    public String speedMode;
    public List items = new ArrayList<>();
    public String roundDoc;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_round_basic_settings);

        getWindow().setStatusBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().setNavigationBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        );

        groupId = getIntent().getStringExtra("groupId");
        // Only null triggers the preference fallback. An empty string extra is kept as the group
        // id.
        if (groupId == null) {
            groupId = getSharedPreferences("workbench_prefs", MODE_PRIVATE)
                    .getString("selected_group_id", null);
        }
        // Without a group nothing can be loaded, so the page shows a toast and finishes. The
        // return skips all view setup below.
        if (groupId == null) {
            ToastUtil.toastShortMessage("未选择直播间");
            finish();
            return;
        }

        backButton = findViewById(ViewIds.back_btn);
        roundStartMinuteBar = findViewById(ViewIds.round_start_minute_bar);
        roundFixedMinuteBar = findViewById(ViewIds.round_fixed_minute_bar);
        fillInDurationBar = findViewById(ViewIds.fill_in_duration_bar);
        enableCutInBar = findViewById(ViewIds.enable_cut_in_bar);
        cutInDurationBar = findViewById(ViewIds.cut_in_duration_bar);
        roundCountBar = findViewById(ViewIds.round_count_bar);
        prioritizedSpeedLimitBar = findViewById(ViewIds.prioritized_speed_limit_bar);
        speedModeBar = findViewById(ViewIds.speed_mode_bar);
        roundDocBar = findViewById(ViewIds.round_doc_bar);
        saveButton = findViewById(ViewIds.save_btn);

        // 去除 LineControllerView 的按压高亮（移除背景）
        roundStartMinuteBar.setBackground(null);
        roundFixedMinuteBar.setBackground(null);
        fillInDurationBar.setBackground(null);
        enableCutInBar.setBackground(null);
        cutInDurationBar.setBackground(null);
        roundCountBar.setBackground(null);
        prioritizedSpeedLimitBar.setBackground(null);
        speedModeBar.setBackground(null);
        roundDocBar.setBackground(null);

        // Every row except enableCutInBar passes through here. enableCutInBar is wired with a
        // check listener rather than a click listener.
        hardenTextView(roundStartMinuteBar);
        hardenTextView(roundFixedMinuteBar);
        hardenTextView(fillInDurationBar);
        hardenTextView(cutInDurationBar);
        hardenTextView(roundCountBar);
        hardenTextView(prioritizedSpeedLimitBar);
        hardenTextView(speedModeBar);
        hardenTextView(roundDocBar);

        backButton.setOnClickListener(new RoundSettingsClickListener2(this, 0));
        roundStartMinuteBar.setOnClickListener(new RoundSettingsClickListener2(this, 2));
        roundFixedMinuteBar.setOnClickListener(new RoundSettingsClickListener2(this, 3));
        fillInDurationBar.setOnClickListener(new RoundSettingsClickListener2(this, 4));
        enableCutInBar.setCheckListener(new CheckChangeListener2(this, 1));
        cutInDurationBar.setOnClickListener(new RoundSettingsClickListener2(this, 5));
        roundCountBar.setOnClickListener(new RoundSettingsClickListener2(this, 6));
        prioritizedSpeedLimitBar.setOnClickListener(new RoundSettingsClickListener2(this, 7));
        speedModeBar.setOnClickListener(new RoundSettingsClickListener2(this, 8));
        roundDocBar.setOnClickListener(new RoundSettingsClickListener2(this, 9));
        saveButton.setOnClickListener(new RoundSettingsClickListener2(this, 1));

        AppContainer.from(this).workbenchApi
                .getGroupAdminPermission(groupId,
                        new UpdateCallback2(this, 0));

        // Sends the settings request with the group id encoded by encodeParam. The reply reaches
        // an UpdateCallback2 with code 1 through an ApiCallback.
        WorkbenchApi api = AppContainer.from(this).workbenchApi;
        String id = this.groupId;
        UpdateCallback2 callback = new UpdateCallback2(this, 1);
        ServiceBundle services = api.env;
        HttpRequest request = HttpUtils.buildRequest((String) services.baseUrl
                + "/api/v1/workbench/group/round-basic-settings?groupId=" + api.encodeParam(id));
        HttpClient client = (HttpClient) services.client;
        HttpUtils.newCall(client, client, request, false).enqueue(new ApiCallback(api, callback, 8));

        // The presenter is released in onDestroy.
        presenter = new FilterState(this, groupId);
        presenter.loadGroupInfo();
    }

    /**
     * Acts only when editing is not allowed: it hides the save button, then disables the rows and
     * dims them to 0.5 alpha. When editable is true nothing is changed, so the rows keep whatever
     * enabled state they already have.
     */
    public static void applyEditableState(RoundBasicSettingsActivity activity) {
        if (!activity.editable) {
            activity.saveButton.setVisibility(View.GONE);
            activity.roundStartMinuteBar.setEnabled(false);
            activity.roundStartMinuteBar.setAlpha(0.5f);
            activity.roundFixedMinuteBar.setEnabled(false);
            activity.roundFixedMinuteBar.setAlpha(0.5f);
            activity.fillInDurationBar.setEnabled(false);
            activity.fillInDurationBar.setAlpha(0.5f);
            activity.enableCutInBar.setEnabled(false);
            activity.enableCutInBar.setAlpha(0.5f);
            activity.cutInDurationBar.setEnabled(false);
            activity.cutInDurationBar.setAlpha(0.5f);
            activity.roundCountBar.setEnabled(false);
            activity.roundCountBar.setAlpha(0.5f);
            activity.prioritizedSpeedLimitBar.setEnabled(false);
            activity.prioritizedSpeedLimitBar.setAlpha(0.5f);
            activity.speedModeBar.setEnabled(false);
            activity.speedModeBar.setAlpha(0.5f);
        }
    }

    /**
     * Makes a row's content text non-selectable by three separate attempts. Each sits in its own
     * try block, so a failure in one does not skip the rest. The attempts are reflection on a
     * field named mContent, a lookup of the view with resource id content in this package, and a
     * recursive walk over the row's views.
     */
    public final void hardenTextView(LineControllerView bar) {
        bar.getId();
        try {
            Class<?> clazz = bar.getClass();
            // getDeclaredField looks only at the runtime class itself. If the row is a subclass
            // that does not declare mContent, this throws, and the later attempts still run.
            Field field = clazz.getDeclaredField("mContent");
            field.setAccessible(true);
            TextView tv = (TextView) field.get(bar);
            if (tv != null) {
                tv.setTextIsSelectable(false);
                tv.setLongClickable(false);
                tv.setClickable(false);
            }
        } catch (NoSuchFieldException e) {
            e.getMessage();
        } catch (Exception e) {
            e.getMessage();
        }

        try {
            // getIdentifier returns 0 when no such id exists, which skips the lookup.
            int id = getResources().getIdentifier("content", "id", getPackageName());
            if (id != 0) {
                TextView tv = bar.findViewById(id);
                if (tv != null) {
                    tv.setTextIsSelectable(false);
                    tv.setLongClickable(false);
                    tv.setClickable(false);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }

        try {
            disableTextSelection(bar);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Recurses through view groups and turns off selection and long press on every TextView that
     * is currently selectable. TextViews that are not selectable are left as they are.
     */
    public final void disableTextSelection(View view) {
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (tv.isTextSelectable()) {
                String sample = String.valueOf(tv.getText());
                tv.setTextIsSelectable(false);
                tv.setLongClickable(false);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                disableTextSelection(group.getChildAt(i));
            }
        }
    }

    /**
     * onBackPressed calls this when hasChanges reports edits. Cancel only dismisses the sheet,
     * while confirm goes to a ClickHandler that also receives the dialog.
     */
    public final void showExitConfirmDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(LayoutIds.dialog_confirm_bottom, null);
        dialog.setContentView(dialogView);

        if (dialog.getWindow() != null) {
            // Clearing the sheet container's background leaves only the inflated layout's own
            // background visible.
            dialog.getWindow().findViewById(DesignIdRes.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }

        TextView titleView = dialogView.findViewById(ViewIds.dialog_title);
        TextView messageView = dialogView.findViewById(ViewIds.dialog_message);
        TextView cancelBtn = dialogView.findViewById(ViewIds.cancel_btn);
        TextView confirmBtn = dialogView.findViewById(ViewIds.confirm_btn);

        titleView.setText("提示");
        messageView.setText("有未保存的更改，确定要退出吗？");
        confirmBtn.setText("退出");

        cancelBtn.setOnClickListener(new DialogDismissListener2(dialog, 18));
        confirmBtn.setOnClickListener(new ClickHandler(this, 22, dialog));

        dialog.show();
    }

    /**
     * Opens a bottom sheet with a number field, prefilled from currentValue when it is not null,
     * with the cursor at the end. hint must not be null because isEmpty is called on it; an empty
     * hint leaves the hint view as the layout defines it. InputConfirmListener receives the field,
     * type, callback and dialog and handles the confirm tap.
     */
    public final void showNumberInputDialog(String label, String hint, Integer currentValue, int type, RoundBasicSettingsCallback callback) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(LayoutIds.dialog_number_input_bottom, null);
        dialog.setContentView(dialogView);

        if (dialog.getWindow() != null) {
            dialog.getWindow().findViewById(DesignIdRes.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            // ADJUST_RESIZE lets the window resize when the keyboard opens, so the input stays in
            // view.
            dialog.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        TextView titleView = dialogView.findViewById(ViewIds.dialog_title);
        EditText inputEdit = dialogView.findViewById(ViewIds.input_edit_text);
        TextView hintView = dialogView.findViewById(ViewIds.input_hint_text);
        View cancelBtn = dialogView.findViewById(ViewIds.cancel_btn);
        View confirmBtn = dialogView.findViewById(ViewIds.confirm_btn);

        titleView.setText(label);
        if (currentValue != null) {
            inputEdit.setText(String.valueOf(currentValue));
            inputEdit.setSelection(inputEdit.getText().length());
        }
        if (!hint.isEmpty()) {
            hintView.setText(hint);
            hintView.setVisibility(View.VISIBLE);
        }

        cancelBtn.setOnClickListener(new DialogDismissListener2(dialog, 20));
        confirmBtn.setOnClickListener(new InputConfirmListener(inputEdit, type, callback, dialog, 0));

        dialog.show();
        inputEdit.requestFocus();
        // Posted with a 200 ms delay, so the task runs after the sheet has been shown and the
        // field focused.
        inputEdit.postDelayed(new UiTaskRunnable2(this, 24, inputEdit), 200);
    }

    /**
     * Returns the trimmed speed mode, or the default mode label when the mode is null or blank.
     * For example, "  fast " gives "fast" and "   " gives the default label.
     */
    public final String getSpeedModeText() {
        String v = speedMode == null ? "" : speedMode.trim();
        return v.isEmpty() ? "普通模式" : v;
    }

    /**
     * Saving is enabled only while at least one field differs from its loaded value.
     */
    public final void refreshSaveButton() {
        saveButton.setEnabled(hasChanges());
    }

    /**
     * Null stays null. 60 and any negative value become DEFAULT_MINUTE, values above 60 are capped
     * at 59, and 0 to 59 pass through. Examples: 60 gives 0, -5 gives 0, 75 gives 59 and 30 stays
     * 30.
     */
    public static Integer normalizeMinute(Integer minute) {
        if (minute == null) {
            return null;
        }
        int value = minute;
        if (value == 60 || value < 0) {
            value = DEFAULT_MINUTE;
        } else if (value > 59) {
            value = 59;
        }
        return value;
    }

    /**
     * Builds the label from the normalized minute. Null gives an empty label, 0 gives the
     * on-the-hour label, and 15 gives the on-the-hour label with minute 15 appended; 75 is
     * labelled as minute 59.
     */
    public static String formatMinuteLabel(Integer minute) {
        Integer normalized = normalizeMinute(minute);
        if (normalized == null) {
            return "";
        }
        int value = normalized;
        if (value == 0) {
            return "整点";
        }
        return "整点第" + value + "分钟";
    }

    /**
     * Objects.equals handles a null on either side. Only the round document is normalized so that
     * null and an empty string count as equal. For every other field, including speedMode, a null
     * and an empty value count as different.
     */
    public final boolean hasChanges() {
        if (!Objects.equals(roundCount, originalRoundCount)) return true;
        if (!Objects.equals(startMinute, originalStartMinute)) return true;
        if (!Objects.equals(fixedMinute, originalFixedMinute)) return true;
        if (!Objects.equals(fillInDuration, originalFillInDuration)) return true;
        if (!Objects.equals(enableCutIn, originalEnableCutIn)) return true;
        if (!Objects.equals(cutInDuration, originalCutInDuration)) return true;
        if (!Objects.equals(prioritizedSpeedLimit, originalPrioritizedSpeedLimit)) return true;

        if (!Objects.equals(speedMode, originalSpeedMode)) return true;
        String currentDoc = (roundDoc == null || roundDoc.isEmpty()) ? null : roundDoc;
        String origDoc =
                (originalRoundDoc == null || originalRoundDoc.isEmpty()) ? null : originalRoundDoc;
        if (!Objects.equals(currentDoc, origDoc)) return true;

        return false;
    }

    /**
     * Unsaved edits send back presses to a confirmation sheet instead of closing the page.
     */
    @Override
    public final void onBackPressed() {
        if (hasChanges()) {
            showExitConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled, and only request code 3001 with
        // type round_doc is applied.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 3001) { // 轮次文档编辑
                String type = data.getStringExtra("type");
                if (!"round_doc".equals(type)) {
                    return;
                }
                String resultData = data.getStringExtra("data");
                // A missing data extra is treated the same as an empty document.
                if (resultData == null) {
                    resultData = "";
                }
                // If the result is empty and the original was also empty, roundDoc stays null, so
                // hasChanges sees no edit. If there was an original, the empty string is stored;
                // hasChanges normalizes it to null, so clearing the document counts as a change.
                if (resultData.isEmpty()) {
                    String origDoc =
                            (originalRoundDoc == null || originalRoundDoc.isEmpty()) ? null : originalRoundDoc;
                    if (origDoc == null) {
                        roundDoc = null; // 原本就是空，仍保持空
                    } else {
                        roundDoc = resultData; // 原本有值，允许清空
                    }
                } else {
                    roundDoc = resultData;
                }
                // The row shows the trimmed document, or the not-set label when it is blank, while
                // roundDoc keeps the untrimmed text. The selection lock is applied to the row
                // again and the save button is refreshed.
                roundDocBar.setContent(roundDoc == null ? "未设置" : (roundDoc.trim().isEmpty() ? "未设置" : roundDoc.trim()));
                hardenTextView(roundDocBar);
                refreshSaveButton();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The null check covers the case where onCreate finished before creating the presenter
        // because no group id was found.
        super.onDestroy();
        if (presenter != null) {
            presenter.removeWatermark();
        }
    }
}
