package app.core;

import com.tencent.qcloud.tuicore.interfaces.TUILoginListener;
import com.tencent.qcloud.tuicore.util.ToastUtil;

/**
 * Hears of the IM login's state: when the account is logged in on another device, this one is
 * logged out and the login screen opens.
 */
public final class LoginStateListener extends TUILoginListener {
    public final DemoInitializer initializer;

    public LoginStateListener(DemoInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public final void onKickedOffline() {
        ToastUtil.toastLongMessage("您的账号已在其他设备登录");
        initializer.logout();
    }
}
