package app.core;

import com.tencent.qcloud.tuicore.util.ToastUtil;

/**
 * A message shown on the main thread, chosen by kind: 1, the account was logged out on its own;
 * 3, the group's information could not be loaded.
 */
public final class StaticUiTask implements Runnable {
    public final int kind;

    public StaticUiTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            ToastUtil.toastShortMessage("已自动退出登录");
        } else {
            ToastUtil.toastShortMessage("获取群信息失败");
        }
    }
}
