package app.core;

import android.app.Activity;

import com.tencent.qcloud.tuicore.util.ToastUtil;

/**
 * The outcome of saving a round's hosts: on success the screen reports it and closes with
 * RESULT_OK; on failure it stays open with the error shown.
 */
public final class HostSaveCallback implements ApiCallback3 {
    public final Activity activity;

    public HostSaveCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        activity.runOnUiThread(new DispatchRunnable3(this, 3));
    }

    @Override
    public final void onError(int code, String message) {
        activity.runOnUiThread(() -> ToastUtil.toastShortMessage("保存失败: " + message));
    }
}
