/*
 * Keeps the login tokens, their expiry times, the IM account values and the message-sign secret in
 * one SharedPreferences store, encrypted when that can be set up. Reads and writes are
 * synchronized on the instance, and most storage methods catch failures, log them and return null,
 * false or 0. refreshAccessToken lets only one refresh run at a time: later callers wait in
 * pendingCallbacks until onRefreshFinished resets the flag and answers every waiting callback.
 * Saving and clearing tokens also update ServiceBundle's policy label and the message-signing
 * helper.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

/**
 * Token管理器
 * 统一管理AccessToken和RefreshToken的存储、验证、刷新
 */
public final class TokenManager {

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built instance.
     */
    public static volatile TokenManager instance;
    public final Context appContext;
    public final SharedPreferences prefs;

    // Token刷新锁，避免并发刷新
    public volatile boolean refreshing = false;
    public final java.util.ArrayList pendingCallbacks = new java.util.ArrayList<>();

    /**
     * Built once from the application context; later calls return the same object whatever context
     * they pass.
     */
    public static TokenManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public TokenManager(Context context) {
        this.appContext = context.getApplicationContext();
        SharedPreferences sh;
        try {
            // 使用主密钥创建加密的SharedPreferences
            MasterKey.Builder masterKey =
                    new MasterKey.Builder(appContext);
            masterKey.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
            sh = EncryptedSharedPreferences.create(
                    appContext, "auth_tokens",
                    masterKey.build(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (GeneralSecurityException | IOException e) {
            // The fallback is a separate plain private file, so tokens saved while one store is in
            // use are not visible through the other.
            Logger2.e("TokenManager", "" + e.getMessage());
            // 降级方案：使用普通SharedPreferences
            sh =
                    appContext.getSharedPreferences("auth_tokens_fallback", Context.MODE_PRIVATE);
        }
        prefs = sh;
        try {
            android.content.SharedPreferences sp = prefs;
            // Primes the signing helper from stored data at startup; any read failure leaves it
            // set to null instead.
            String sign = sp.getString("msg_sign_secret", null);
            com.tencent.qcloud.tuikit.timcommon.util.MaiyouMessageAuth.setMessageSignSecret(sign);
        } catch (Exception e) {
            com.tencent.qcloud.tuikit.timcommon.util.MaiyouMessageAuth.setMessageSignSecret(null);
        }
    }

    /**
     * 保存登录Token
     */
    public synchronized void saveTokens(String accessToken, String refreshToken, long accessTokenExpireSeconds, long refreshTokenExpireSeconds, String txAccount, String txSecret, String messageSignSecret) {
        // Expiry is stored as an absolute time in milliseconds; e.g. 7200 seconds saved at time T
        // gives T + 7,200,000.
        long currentTime = System.currentTimeMillis();
        long accessTokenExpireAt = currentTime + (accessTokenExpireSeconds * 1000);
        long refreshTokenExpireAt = currentTime + (refreshTokenExpireSeconds * 1000);

        try {
            // apply() writes to disk asynchronously, but reads through the same prefs see the new
            // values at once.
            prefs.edit().putString("access_token", accessToken).putString("refresh_token", refreshToken).putLong("access_token_expires_at", accessTokenExpireAt).putLong("refresh_token_expires_at", refreshTokenExpireAt).putString("tx_account", txAccount).putString("", txSecret).putString("msg_sign_secret", messageSignSecret).apply();
            // ServiceBundle gets the same access token and the signing helper gets the new secret,
            // both only if the edit call did not throw.
            ServiceBundle.getInstance(appContext).setPolicyLabel(accessToken);
            com.tencent.qcloud.tuikit.timcommon.util.MaiyouMessageAuth.setMessageSignSecret(messageSignSecret);
        } catch (Exception e) {
            Logger2.e("TokenManager", "" + e.getMessage());
        }
    }

    /**
     * 获取AccessToken
     */
    public synchronized String getAccessToken() {
        try {
            String token = prefs.getString("access_token", null);
            return token;
        } catch (Exception e) {
            Logger2.e("TokenManager", "" + e.getMessage());
            return null;
        }
    }

    /**
     * 获取RefreshToken
     */
    public synchronized String getRefreshToken() {
        try {
            return prefs.getString("refresh_token", null);
        } catch (Exception e) {
            Logger2.e("TokenManager", "" + e.getMessage());
            return null;
        }
    }

    /**
     * 检查AccessToken是否有效
     */
    public synchronized boolean isAccessTokenValid() {
        String accessToken = getAccessToken();
        // A null or empty token counts as invalid before any expiry is read.
        if (TextUtils.isEmpty(accessToken)) {
            return false;
        }

        try {
            // A missing expiry reads as 0, which is always in the past, so a token stored without
            // one is invalid.
            long expiresAt = prefs.getLong("access_token_expires_at",
                    0);
            return System.currentTimeMillis() < expiresAt;
        } catch (Exception e) {
            Logger2.e("TokenManager",
                    "\u68c0\u67e5AccessToken\u6709\u6548\u6027\u5931\u8d25: " + e.getMessage());
            return false;
        }
    }

    /**
     * 检查RefreshToken是否有效
     */
    public synchronized boolean isRefreshTokenValid() {
        String refreshToken = getRefreshToken();
        if (TextUtils.isEmpty(refreshToken)) {
            return false;
        }

        try {
            // This check drives both isLoggedIn and whether refreshAccessToken sends a request.
            long expiresAt = prefs.getLong("refresh_token_expires_at",
                    0);
            return System.currentTimeMillis() < expiresAt;
        } catch (Exception e) {
            Logger2.e("TokenManager",
                    "\u68c0\u67e5RefreshToken\u6709\u6548\u6027\u5931\u8d25: " + e.getMessage());
            return false;
        }
    }

    /**
     * 刷新AccessToken
     */
    public void refreshAccessToken(ResultCallback2 callback) {
        // These checks run before any locking, so each call answers its own callback at once for a
        // missing or expired refresh token, without joining the queue.
        String refreshToken = getRefreshToken();
        if (TextUtils.isEmpty(refreshToken)) {
            Logger2.e("TokenManager", "RefreshToken为空，无法刷新");
            callback.onResult("NO_REFRESH_TOKEN", false);
            return;
        }

        if (!isRefreshTokenValid()) {
            Logger2.e("TokenManager", "RefreshToken已过期，需要重新登录");
            // RefreshToken过期时，清除登录数据，让用户重新登录
            clearTokens();
            // Reported with needRelogin true; a missing token above reports false instead.
            callback.onResult("REFRESH_TOKEN_EXPIRED", true);
            return;
        }

        // Only the first caller while no refresh is running sends a request; others just add their
        // callback and return. The first caller's callback is in the same list, so it is answered
        // along with the rest.
        synchronized (pendingCallbacks) {
            if (refreshing) {
                // 正在刷新，将回调加入等待列表
                pendingCallbacks.size();
                pendingCallbacks.add(callback);
                return;
            }
            // Set under the same lock as the list and cleared only in onRefreshFinished, so every
            // later refresh queues until that method runs.
            refreshing = true;
            pendingCallbacks.add(callback);
        }

        AuthApi authRepo =
                AppContainer.getInstance(appContext).authRepository;
        CallbackDispatcher intCb =
                new CallbackDispatcher(this, 14);

        // 请求刷新Token接口
        ServiceBundle environment = authRepo.environment;
        AuthParams deviceInfo = BaseSdkManager.collectAuthParams((Context) environment.primary);
        // The body is the refresh token plus device parameters collected from the environment's
        // primary context, serialized as JSON and posted to the refresh-token path under the base
        // URL.
        RefreshTokenRequest request = new RefreshTokenRequest(refreshToken, deviceInfo);
        String body = authRepo.gson.toJson(request);
        HttpRequest apiRequest = HttpUtils.postRequest(HttpUtils.concat(new StringBuilder(), (String) environment.baseUrl, "/api/v1/auth/refresh-token"), RequestBodies.create(body, MediaTypes.JSON));
        HttpClient client = (HttpClient) environment.client;
        // The call is enqueued, so this method returns before any result arrives; the response is
        // handled through ApiCallback2 and intCb.
        HttpUtils.newCall(client, client, apiRequest, false).enqueue(new ApiCallback2(authRepo, intCb, 2));
    }

    /**
     * 刷新结束，通知所有等待的回调；失败且需要重新登录时清除Token
     */
    public final void onRefreshFinished(boolean success, TokenInfo response, String error, boolean needRelogin) {
        ArrayList callbacks;
        // The list is copied and emptied and the flag reset under the lock. Callbacks then run
        // outside it, so one that starts another refresh begins a new round.
        synchronized (pendingCallbacks) {
            this.refreshing = false;
            callbacks = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
        }
        if (success) {
            callbacks.size();
            for (ResultCallback2 callback : (ArrayList<ResultCallback2>) callbacks) {
                try {
                    // Each callback runs in its own try, so one that throws does not keep the rest
                    // from being called.
                    callback.onComplete();
                } catch (Exception e) {
                    Logger2.e("TokenManager", "\u56de\u8c03\u6267\u884c\u5f02\u5e38: " + e.getMessage());
                }
            }
        } else {
            Logger2.e("TokenManager",
                    "" + callbacks.size()
                    + " \u4e2a\u7b49\u5f85\u7684\u8bf7\u6c42\uff1aToken\u5237\u65b0\u5931\u8d25");
            // Tokens are cleared before the callbacks run, so they already see a logged-out state.
            if (needRelogin) {
                clearTokens();
            }
            for (ResultCallback2 callback : (ArrayList<ResultCallback2>) callbacks) {
                try {
                    callback.onResult(error, needRelogin);
                } catch (Exception e) {
                    Logger2.e("TokenManager", "\u56de\u8c03\u6267\u884c\u5f02\u5e38: " + e.getMessage());
                }
            }
        }
    }

    /**
     * 退出登录
     */
    public final void logout(String supportToken, String txAccount) {
        try {
            // The IM logout runs only when ImSdkState.initCount is above zero; otherwise this only
            // logs. This method itself does not touch the stored tokens.
            if (ImSdkState.initCount > 0) {
                // 调用腾讯云IM登出
                com.tencent.qcloud.tuicore.TUILogin.logout(new LoginFlowCallback(this, supportToken, txAccount, 2));
            } else {
                Logger2.e("TokenManager", "");
            }
        } catch (Exception e) {
            Logger2.e("TokenManager", "" + e.getMessage());
        }
    }

    /**
     * 清除所有Token
     */
    public final synchronized void clearTokens() {
        try {
            // Removes the same keys saveTokens writes, then resets ServiceBundle's label and the
            // signing helper to null.
            prefs.edit().remove("access_token").remove("refresh_token").remove("access_token_expires_at").remove("refresh_token_expires_at").remove("tx_account").remove("").remove("msg_sign_secret").apply();
            ServiceBundle.getInstance(appContext).setPolicyLabel(null);
            com.tencent.qcloud.tuikit.timcommon.util.MaiyouMessageAuth.setMessageSignSecret(null);
        } catch (Exception e) {
            Logger2.e("TokenManager", "" + e.getMessage());
        }
    }

    /**
     * 获取腾讯账号ID
     */
    public synchronized String getTxAccount() {
        try {
            return prefs.getString("tx_account", null);
        } catch (Exception e) {
            Logger2.e("TokenManager", "" + e.getMessage());
            return null;
        }
    }

    /**
     * 获取腾讯SecondaryToken
     */
    public synchronized String getSecondaryToken() {
        try {
            return prefs.getString("", null);
        } catch (Exception e) {
            Logger2.e("TokenManager", "" + e.getMessage());
            return null;
        }
    }

    /**
     * 检查是否已登录
     */
    public synchronized boolean isLoggedIn() {
        // The access token must be present but may be expired; only the refresh token's expiry is
        // checked.
        return !TextUtils.isEmpty(getAccessToken()) && !TextUtils.isEmpty(getRefreshToken()) && isRefreshTokenValid();
    }

    /**
     * 获取RefreshToken剩余有效时间（秒）
     *
     * @return 剩余有效时间（秒），已过期或读取失败时返回0
     */
    public synchronized long getRefreshTokenRemainingSeconds() {
        try {
            long refreshTokenExpiresAt = prefs.getLong("refresh_token_expires_at", 0);
            long currentTime = System.currentTimeMillis();
            long remainingMs = refreshTokenExpiresAt - currentTime;
            // Integer division truncates and negatives become 0; e.g. 90,500 ms left gives 90, and
            // an expiry 5,000 ms in the past gives 0.
            return Math.max(0, remainingMs / 1000);
        } catch (Exception e) {
            Logger2.e("TokenManager", "获取RefreshToken剩余时间失败: " + e.getMessage());
            return 0;
        }
    }
}
