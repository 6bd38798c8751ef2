package app.core;

import com.meldero.maiyou.workbench.host.HostScheduleSettingsActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;

/**
 * Answers the host schedule's requests: kind 0 the save, kind 1 the schedule, kind 2 the admin
 * permission. Every outcome is handled on the UI thread.
 */
public final class SlotCallback implements ApiCallback3 {
    public final HostScheduleSettingsActivity activity;
    public final int kind;

    public SlotCallback(HostScheduleSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object data) {
        switch (kind) {
            case 0:
                activity.runOnUiThread(new DispatchRunnable3(this, 9));
                return;
            case 1:
                activity.runOnUiThread(new UiTaskRunnable2(this, 18, data));
                return;
            default:
                activity.runOnUiThread(new UiTaskRunnable2(this, 19, data));
        }
    }

    @Override
    public final void onError(int code, String message) {
        switch (kind) {
            case 0:
                activity.runOnUiThread(new UiTaskRunnable2(this, 17, message));
                return;
            case 1:
                activity.runOnUiThread(() -> ToastUtil.toastShortMessage("加载失败: " + message));
                return;
            default:
                // Without the permission the schedule stays read-only.
                Logger2.e("HostScheduleSettingsActivity", "Failed to load admin permission: " + message);
        }
    }
}
