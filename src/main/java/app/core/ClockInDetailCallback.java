package app.core;

import com.meldero.maiyou.workbench.clockIn.ClockInDetailActivity;

/**
 * Answers the three requests of the clock-in detail: kind 0 the admin permission (which shows or
 * hides the edit buttons), kind 1 the round configuration (whether claim texts keep their task
 * result, also for the claims already shown), kind 2 the detail itself. Every outcome is handled
 * on the UI thread.
 */
public final class ClockInDetailCallback implements ApiCallback3 {
    public final ClockInDetailActivity activity;
    public final int kind;

    public ClockInDetailCallback(ClockInDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object data) {
        switch (kind) {
            case 0:
                activity.runOnUiThread(new UiTaskRunnable(this, 16, data));
                return;
            case 1:
                // The claims already shown drop their task results if the config hides them
                // (ActivityRunnable 28).
                activity.runOnUiThread(() -> {
                    TaskConfig config = (TaskConfig) data;
                    activity.showTaskResult = config == null || !Boolean.FALSE.equals(config.getEnablePassTask());
                    new ActivityRunnable(this, 28).run();
                });
                return;
            default:
                activity.runOnUiThread(new UiTaskRunnable(this, 18, data));
        }
    }

    @Override
    public final void onError(int code, String message) {
        switch (kind) {
            case 0:
                // Without the permission the detail stays read-only.
                activity.runOnUiThread(() -> {
                    activity.editable = false;
                    ClockInDetailActivity.setEditButtonsVisibility(activity);
                });
                return;
            case 1:
                return;
            default:
                activity.runOnUiThread(new UiTaskRunnable(this, 17, message));
        }
    }
}
