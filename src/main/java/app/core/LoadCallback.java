/*
 * Sends the results of the round settings screen's three requests back to the UI thread, picking
 * the branch from the kind fixed when the callback is built. Kinds 1 and 2 each end the same way:
 * the values become the activity's initial fields, resetToSaved copies the constraints, the loader
 * is hidden, and updateSaveButton compares again. Kind 0 is handed to separate runnables. This
 * class reads and writes the activity's fields only from tasks posted with runOnUiThread.
 */
package app.core;

import com.meldero.maiyou.workbench.setting.RoundOtherSettingsActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;

/**
 * Answers the other round settings' requests: kind 0 the admin permission (only an admin may
 * edit), kind 1 the settings, which fill the switches and become the values changes are measured
 * against, kind 2 the save. Every outcome is handled on the UI thread.
 */
public final class LoadCallback implements ApiCallback3 {
    public final RoundOtherSettingsActivity activity;
    /**
     * Picks the branch: 0 is the permission and 1 is the load, and any other value is taken as the
     * save result, since both switches fall to default.
     */
    public final int kind;

    public LoadCallback(RoundOtherSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object data) {
        // The permission result goes whole to a UiTaskRunnable2 and the method returns early, so
        // the lambda below only ever sees the other kinds.
        if (kind == 0) {
            activity.runOnUiThread(new UiTaskRunnable2(this, 27, data));
            return;
        }
        activity.runOnUiThread(() -> {
            switch (kind) {
                case 1: {
                    RoundOtherSettings settings = (RoundOtherSettings) data;
                    // A null settings object keeps the earlier initial values and constraints, but
                    // the switches are still set from them below and the loader is still hidden.
                    if (settings != null) {
                        // Boolean.TRUE.equals turns a missing (null) flag into false instead of
                        // throwing when it is unboxed.
                        activity.initialSpeedRound = Boolean.TRUE.equals(settings.getEnableSpeedRound());
                        activity.initialTaskRound = Boolean.TRUE.equals(settings.getEnableTaskRound());
                        activity.initialTopCardRound = Boolean.TRUE.equals(settings.getEnableTopCardRound());
                        activity.initialFixedRound = Boolean.TRUE.equals(settings.getEnableFixedRound());
                        activity.initialRoundDelay = Boolean.TRUE.equals(settings.getEnableRoundDelay());
                        activity.initialTransferRound = Boolean.TRUE.equals(settings.getEnableTransferRound());
                        activity.initialProxyRound = Boolean.TRUE.equals(settings.getEnableProxyRound());
                        activity.initialSingleKill = Boolean.TRUE.equals(settings.getEnableSingleKill());
                        // A null per-round count is shown as "0"; a count of 3 is shown as "3".
                        activity.defaultTopCardPerRound = String.valueOf(settings.getTopCardPerRound() != null ? settings.getTopCardPerRound() : 0);
                        // The list is cleared before the add, so a reload replaces the constraints
                        // instead of adding to them.
                        activity.constraints.clear();
                        if (settings.getConstraints() != null) {
                            activity.constraints.addAll(settings.getConstraints());
                        }
                    }
                    // The loaded constraints become the baseline before the save button is
                    // updated, so a screen that has just loaded counts as unchanged.
                    resetToSaved();
                    activity.speedRoundSwitch.setChecked(activity.initialSpeedRound);
                    activity.taskRoundSwitch.setChecked(activity.initialTaskRound);
                    activity.topCardRoundSwitch.setChecked(activity.initialTopCardRound);
                    activity.fixedRoundSwitch.setChecked(activity.initialFixedRound);
                    activity.roundDelaySwitch.setChecked(activity.initialRoundDelay);
                    activity.transferRoundSwitch.setChecked(activity.initialTransferRound);
                    activity.proxyRoundSwitch.setChecked(activity.initialProxyRound);
                    activity.singleKillSwitch.setChecked(activity.initialSingleKill);
                    activity.topCardPerRoundInput.setText(activity.defaultTopCardPerRound);
                    activity.refreshConstraintSummary();
                    activity.showLoading(false);
                    activity.updateSaveButton();
                    return;
                }
                default: {
                    ToastUtil.toastShortMessage("保存成功");
                    // After a save, the values now on screen become the new baseline, so
                    // updateSaveButton sees no pending change until the user edits again.
                    activity.initialSpeedRound = activity.speedRoundSwitch.isChecked();
                    activity.initialTaskRound = activity.taskRoundSwitch.isChecked();
                    activity.initialTopCardRound = activity.topCardRoundSwitch.isChecked();
                    activity.initialFixedRound = activity.fixedRoundSwitch.isChecked();
                    activity.initialRoundDelay = activity.roundDelaySwitch.isChecked();
                    activity.initialTransferRound = activity.transferRoundSwitch.isChecked();
                    activity.initialProxyRound = activity.proxyRoundSwitch.isChecked();
                    activity.initialSingleKill = activity.singleKillSwitch.isChecked();
                    // The count is kept as the raw input text, in the same form it is shown in
                    // after a load.
                    activity.defaultTopCardPerRound = activity.topCardPerRoundInput.getText().toString();
                    resetToSaved();
                    activity.showLoading(false);
                    activity.updateSaveButton();
                }
            }
        });
    }

    /** The constraints now shown become the saved ones. */
    public final void resetToSaved() {
        // The list is copied rather than shared, so later edits to constraints do not also change
        // the baseline.
        activity.initialConstraints = new ArrayList<>(activity.constraints);
    }

    @Override
    public final void onError(int code, String message) {
        if (kind == 0) {
            // Without the permission the settings stay read-only.
            activity.runOnUiThread(new DispatchRunnable3(this, 15));
            return;
        }
        // A load failure only hides the loader and shows the message. A save failure also
        // refreshes the save button. In both cases the initial values stay as they were.
        activity.runOnUiThread(() -> {
            switch (kind) {
                case 1:
                    activity.showLoading(false);
                    ToastUtil.toastShortMessage("加载失败: " + message);
                    return;
                default:
                    activity.showLoading(false);
                    activity.updateSaveButton();
                    ToastUtil.toastShortMessage("保存失败: " + message);
            }
        });
    }
}
