package app.core;

import com.tencent.qcloud.tuicore.util.ToastUtil;

/**
 * Shows a server message as a short toast on the thread it runs on. The kind tells which screen
 * posted it.
 */
public final class MessageRunnable implements Runnable {
    public final String message;
    public final int kind;

    public MessageRunnable(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ToastUtil.toastShortMessage(this.message);
    }
}
