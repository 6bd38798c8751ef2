/*
 * One callback class serves two flows, chosen by type, and reads its three untyped fields
 * differently in each. In type 0, owner is a CallbackDispatcher targeting SplashActivity, flag is
 * an AccountManager and payload is a TokenManager. In every other type, owner is a SessionGuard,
 * flag is an AtomicBoolean success marker and payload is a CountDownLatch that a waiting thread
 * blocks on.
 */
package app.core;

import com.meldero.maiyou.SplashActivity;

import java.io.Serializable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

// type 0: token refresh started from the splash screen; otherwise: blocking refresh inside the auth interceptor
public final class LoginCallback implements ResultCallback2 {
    public final int type;
    public final Object owner;
    public final Serializable flag;
    public final Object payload;

    @Override
    public final void onComplete() {
        switch (this.type) {
            case 0: {
                ((AccountManager) this.flag).setStatusCode(9510);
                SplashActivity activity = (SplashActivity) ((CallbackDispatcher) this.owner).target;
                TokenManager tokenManager = (TokenManager) this.payload;
                activity.loginWithUserSig(tokenManager.getTxAccount(), tokenManager.getSecondaryToken(), true);
                return;
            }
            default:
                // The flag is set before countDown, so the thread released by the latch sees true.
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.flag; atomicBoolean.set(true);
                CountDownLatch countDownLatch = (CountDownLatch) this.payload; countDownLatch.countDown();
                return;
        }
    }

    @Override
    public final void onResult(String error, boolean needLogin) {
        switch (this.type) {
            case 0: {
                Logger2.e("SplashActivity", "Token刷新失败: " + error + ", needRelogin=" + needLogin);
                // When a new login is needed, the tokens are cleared and the account is marked
                // logged out before the screen moves to login.
                if (needLogin) {
                    ((TokenManager) this.payload).clearTokens();
                    ((AccountManager) this.flag).setLoggedIn(false);
                    ((SplashActivity) ((CallbackDispatcher) this.owner).target).navigateToLogin();
                } else {
                    Logger2.w("SplashActivity", "Token刷新失败但无需重新登录，继续尝试使用旧凭证登录IM");
                    ((AccountManager) this.flag).setStatusCode(9510);
                    SplashActivity activity = (SplashActivity) ((CallbackDispatcher) this.owner).target;
                    TokenManager tokenManager = (TokenManager) this.payload;
                    activity.loginWithUserSig(tokenManager.getTxAccount(), tokenManager.getSecondaryToken(), true);
                }
                return;
            }
            default:
                // Failure records false first, and only needLogin notifies the SessionGuard. The
                // latch is counted down either way, so the waiter is released on success and
                // failure alike.
                AtomicBoolean success = (AtomicBoolean) this.flag; success.set(false);
                if (needLogin) {
                    String TAG = "AuthInterceptor";
                    Logger2.e(TAG, "Token刷新失败且需要重新登录: " + error);
                    SessionGuard lifecycle = (SessionGuard) this.owner; lifecycle.onReloginRequired();
                }
                CountDownLatch latch = (CountDownLatch) this.payload; latch.countDown();
                return;
        }
    }

    public LoginCallback(Object owner, Serializable flag, Object payload, int type) {
        this.type = type;
        this.owner = owner;
        this.flag = flag;
        this.payload = payload;
    }
}
