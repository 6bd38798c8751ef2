package app.core;

import com.tencent.qcloud.tuicore.interfaces.TUICallback;

/**
 * kind 0: the result of the IM login made again after a reconnect (target is the listener
 * registry); it is only logged. kind 2: the IM logout after an account deletion was submitted or
 * from the settings screen or the profile layout (target is the activity); either way the local
 * login ends and the login screen opens.
 */
public final class LogoutCallback extends TUICallback {
    public final Object target;
    public final int kind;

    public LogoutCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onSuccess() {
        if (kind == 0) {
            Logger2.w("IMSDKListener", "IM重新登录成功");
            return;
        }
        AppUtils2.logout((android.app.Activity) target);
    }

    @Override
    public final void onError(int code, String desc) {
        if (kind == 0) {
            Logger2.e("IMSDKListener", "IM重新登录失败: code=" + code + ", desc=" + desc);
            return;
        }
        AppUtils2.logout((android.app.Activity) target);
    }
}
