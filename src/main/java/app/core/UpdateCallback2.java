/*
 * Each instance handles one request kind and moves every outcome onto the UI thread before
 * touching the activity. On a kind 1 success, apply pushes each value present in the response
 * through the per-row callbacks that the edit dialogs also use. It then copies every current field
 * into its original counterpart. A kind 0 success, a save success and a kind 0 error are handed to
 * UiTaskRunnable2 and DispatchRunnable3 by their kind numbers.
 */
package app.core;

import android.text.TextUtils;

import com.meldero.maiyou.workbench.setting.RoundBasicSettingsActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;

/**
 * Answers the round basic settings' requests: kind 0 the admin permission, kind 1 the settings,
 * which fill the rows and become the values changes are measured against, kind 2 the save.
 * Every outcome is handled on the UI thread.
 */
public final class UpdateCallback2 implements ApiCallback3 {
    public final RoundBasicSettingsActivity activity;
    public final int kind;

    public UpdateCallback2(RoundBasicSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object data) {
        switch (kind) {
            case 0:
                activity.runOnUiThread(new UiTaskRunnable2(this, 25, data));
                return;
            case 1:
                activity.runOnUiThread(() -> apply((RoundBasicSettings) data));
                return;
            default:
                activity.runOnUiThread(new DispatchRunnable3(this, 14));
        }
    }

    /**
     * Shows the loaded settings through the callbacks each row's dialog uses (the kinds
     * RoundSettingsClickListener2 gives them), so each value lands on its own row.
     */
    public final void apply(RoundBasicSettings settings) {
        // A null response leaves every row and every baseline untouched, and the save button is
        // not refreshed.
        if (settings == null) {
            return;
        }
        if (settings.getFixedMinute() != null) {
            // Values missing from the response are skipped, so their rows keep what they already
            // showed; the minutes go through onPrimaryValueChanged, and the durations, speed limit
            // and round count go through onSecondaryValueChanged.
            new RoundBasicSettingsCallback(activity, 0).onPrimaryValueChanged(settings.getFixedMinute());
        }
        if (settings.getFillInDuration() != null) {
            new RoundBasicSettingsCallback(activity, 3).onSecondaryValueChanged(settings.getFillInDuration());
        }
        if (settings.getStartMinute() != null) {
            new RoundBasicSettingsCallback(activity, 1).onPrimaryValueChanged(settings.getStartMinute());
        }
        if (settings.getCutInDuration() != null) {
            new RoundBasicSettingsCallback(activity, 5).onSecondaryValueChanged(settings.getCutInDuration());
        }
        if (settings.getPrioritizedSpeedLimit() != null) {
            new RoundBasicSettingsCallback(activity, 4).onSecondaryValueChanged(settings.getPrioritizedSpeedLimit());
        }
        if (settings.getRoundCount() != null) {
            new RoundBasicSettingsCallback(activity, 2).onSecondaryValueChanged(settings.getRoundCount());
        }
        // A null enableCutIn becomes false here instead of failing when it is unboxed.
        activity.enableCutIn = Boolean.TRUE.equals(settings.getEnableCutIn());
        activity.enableCutInBar.setChecked(activity.enableCutIn);
        activity.speedMode = settings.getSpeedMode();
        activity.speedModeBar.setContent(activity.speedMode);
        activity.roundDoc = settings.getRoundDoc();
        // A null or empty round document shows 未设置 and any other text shows 已设置; the document's
        // own text is not displayed.
        activity.roundDocBar.setContent(TextUtils.isEmpty(activity.roundDoc) ? "未设置" : "已设置");
        // The baseline is copied from the activity's fields, not from settings, after the row
        // callbacks have run, so a field that the response left out keeps its earlier value in the
        // baseline as well.
        activity.originalRoundCount = activity.roundCount;
        activity.originalStartMinute = activity.startMinute;
        activity.originalFixedMinute = activity.fixedMinute;
        activity.originalFillInDuration = activity.fillInDuration;
        activity.originalEnableCutIn = activity.enableCutIn;
        activity.originalCutInDuration = activity.cutInDuration;
        activity.originalPrioritizedSpeedLimit = activity.prioritizedSpeedLimit;
        activity.originalSpeedMode = activity.speedMode;
        activity.originalRoundDoc = activity.roundDoc;
        activity.refreshSaveButton();
    }

    @Override
    public final void onError(int code, String message) {
        switch (kind) {
            case 0:
                activity.runOnUiThread(new DispatchRunnable3(this, 13));
                return;
            default:
                // Kind 1 reports a load failure and every other kind reports a save failure; the
                // error code is not shown.
                activity.runOnUiThread(() -> ToastUtil.toastShortMessage((kind == 1 ? "加载失败: " : "保存失败: ") + message));
        }
    }
}
