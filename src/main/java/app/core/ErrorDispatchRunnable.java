package app.core;

import android.app.ProgressDialog;

import com.tencent.qcloud.tuicore.util.ToastUtil;

/**
 * Reports on the UI thread that an export failed (kind 1): the progress dialog closes and the
 * error is shown.
 */
public final class ErrorDispatchRunnable implements Runnable {
    public final ProgressDialog progressDialog;
    public final Exception error;
    public final int kind;

    public ErrorDispatchRunnable(ProgressDialog progressDialog, Exception error, int kind) {
        this.progressDialog = progressDialog;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public final void run() {
        progressDialog.dismiss();
        ToastUtil.toastShortMessage("导出失败: " + error.getMessage());
    }
}
