/*
 * Runnable bound to MainActivity whose mode picks the work. Mode 0 logs the user out: it shows a
 * long toast, marks the account logged out, clears stored tokens, unregisters push when a
 * DemoInitializer instance exists, and then logs out of the IM service with a callback. Any other
 * mode shows the notification permission dialog.
 */
package app.core;

import com.meldero.maiyou.main.MainActivity;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.ToastUtil;

public final class MainActivityTask implements Runnable {
    public final int mode;
    public final MainActivity activity;

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                MainActivity.showNotificationPermissionDialog(this.activity);
                break;
            }
            case 1: {
                MainActivity.showNotificationPermissionDialog(this.activity);
                break;
            }
            case 0: {
                MainActivity mainActivity = this.activity;
                ToastUtil.toastLongMessage("\u767b\u5f55\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
                AccountManager.getInstance().setLoggedIn(false);
                TokenManager.getInstance(mainActivity).clearTokens();
                DemoInitializer demoInitializer = DemoInitializer.instance;
                if (demoInitializer != null) {
                    demoInitializer.unregisterPush();
                }
                // The IM logout runs last, after local login state has been cleared.
                TUILogin.logout(new LogoutCallback2(mainActivity, 0));
            }
        }
    }

    public MainActivityTask(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }
}
