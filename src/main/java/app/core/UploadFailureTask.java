package app.core;

import android.app.Dialog;

import com.tencent.qcloud.tuicore.util.ToastUtil;

/**
 * Run on the main thread when an upload could not start: closes the progress dialog and shows
 * the failure.
 */
public final class UploadFailureTask implements Runnable {
    public final Dialog dialog;
    public final Exception error;
    public final int kind;

    public UploadFailureTask(Dialog dialog, Exception error, int kind) {
        this.dialog = dialog;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ToastUtil.toastShortMessage("上传失败: " + error.getMessage());
    }
}
