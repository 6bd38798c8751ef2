package app.core;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

/**
 * The result of an IM login made by the token manager. kind 0 and 1: the login after an IM logout
 * that succeeded (0) or failed (1); both are only logged. kind 2: the login with a refreshed user
 * sig; when it fails, the manager logs out of IM and logs in again.
 */
public final class ImLoginCallback extends TUICallback implements V2TIMCallback {
    public final int kind;
    public final TokenManager tokenManager;
    public final String userId;
    public final String userSig;

    public ImLoginCallback(int kind) {
        this.kind = kind;
        this.tokenManager = null;
        this.userId = null;
        this.userSig = null;
    }

    public ImLoginCallback(TokenManager tokenManager, String userId, String userSig) {
        this.kind = 2;
        this.tokenManager = tokenManager;
        this.userId = userId;
        this.userSig = userSig;
    }

    @Override
    public final void onSuccess() {
        Logger2.w("TokenManager", kind == 2 ? "刷新IM userSig成功" : "IM重新登录成功");
    }

    @Override
    public final void onError(int code, String desc) {
        Logger2.e("TokenManager", "IM登录失败: code=" + code + ", desc=" + desc);
        if (kind == 2) {
            tokenManager.logout(userId, userSig);
        }
    }
}
