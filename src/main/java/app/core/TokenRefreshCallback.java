/*
 * On completion it gets the app context from the IM's service initializer and takes the IM account
 * and secondary token from TokenManager. It then logs into the IM with DigestUtils.sdkAppId, and
 * only logs the outcome of that login. onResult only logs the failure text and the needRelogin
 * flag.
 */
package app.core;

import android.content.Context;

import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.interfaces.TUILoginConfig;

/**
 * Result of refreshing the login token after the IM reported an expired user sig: the IM is
 * logged in again with the new credentials; a failure is logged.
 */
public final class TokenRefreshCallback implements ResultCallback2 {
    public final Object target;
    public final int kind;

    public TokenRefreshCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onComplete() {
        Context context = ServiceInitializer.getAppContext();
        TokenManager tokenManager = TokenManager.getInstance(context);
        // The credentials are read when the callback fires, so the login uses whatever
        // TokenManager holds at that moment.
        TUILogin.login(context, DigestUtils.sdkAppId, tokenManager.getTxAccount(), tokenManager.getSecondaryToken(),
                new TUILoginConfig(), new TUICallback() {
                    @Override
                    public void onSuccess() {
                        Logger2.warn("jn1", "Token刷新后IM重新登录成功");
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        Logger2.e("jn1", "Token刷新后IM重新登录失败: " + errorCode + " " + errorMessage);
                    }
                });
    }

    @Override
    public final void onResult(String text, boolean needRelogin) {
        // No retry or new login is started here, even when needRelogin is true.
        Logger2.e("jn1", "Token刷新失败: " + text + ", needRelogin=" + needRelogin);
    }
}
