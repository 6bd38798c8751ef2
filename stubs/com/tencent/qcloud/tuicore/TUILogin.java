package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.interfaces.TUILoginConfig;
import com.tencent.qcloud.tuicore.interfaces.TUILoginListener;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Logs the user in and out through the IM SDK, keeps who is logged in with their nick name and
 * avatar, and passes the connection's state to the login listeners.
 */
public class TUILogin {
    private static final List<TUILoginListener> listeners = new CopyOnWriteArrayList<>();
    private static int sdkAppId;
    private static String userId;
    private static String userSig;
    private static String nickName;
    private static String faceUrl;

    private static final V2TIMSDKListener sdkListener = new V2TIMSDKListener() {
        @Override
        public void onConnecting() {
            for (TUILoginListener listener : listeners) {
                listener.onConnecting();
            }
        }

        @Override
        public void onConnectSuccess() {
            for (TUILoginListener listener : listeners) {
                listener.onConnectSuccess();
            }
        }

        @Override
        public void onConnectFailed(int code, String error) {
            for (TUILoginListener listener : listeners) {
                listener.onConnectFailed(code, error);
            }
        }

        @Override
        public void onKickedOffline() {
            for (TUILoginListener listener : listeners) {
                listener.onKickedOffline();
            }
        }

        @Override
        public void onUserSigExpired() {
            for (TUILoginListener listener : listeners) {
                listener.onUserSigExpired();
            }
        }

        @Override
        public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
            setSelfInfo(info);
        }
    };

    public static void addLoginListener(TUILoginListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Sets the IM SDK up for this app id on first use, then logs the user in. */
    public static void login(Context context, int appId, final String user, final String sig,
                             TUILoginConfig config, final TUICallback callback) {
        ServiceInitializer.setAppContext(context);
        if (sdkAppId != appId) {
            // The TUILoginConfig argument is ignored in this stub, so the SDK always starts with
            // the default log level of info, while the TUICore library's TUILogin passes the
            // config's log level on to initSDK.
            V2TIMManager.getInstance().initSDK(context.getApplicationContext(), appId, new V2TIMSDKConfig());
            V2TIMManager.getInstance().addIMSDKListener(sdkListener);
            sdkAppId = appId;
        }
        V2TIMManager.getInstance().login(user, sig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // After a login succeeds this stub only keeps the user and signature and loads the
                // profile, sending no event, while the library's TUILogin also notifies a
                // login-success event through TUICore.
                userId = user;
                userSig = sig;
                loadSelfInfo();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    public static void logout(final TUICallback callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Likewise, logout here clears the cached user without the logout-success event
                // that the library's TUILogin sends through TUICore.
                userId = null;
                userSig = null;
                nickName = null;
                faceUrl = null;
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    private static void loadSelfInfo() {
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(userId),
                new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> infos) {
                        if (infos != null && !infos.isEmpty()) {
                            setSelfInfo(infos.get(0));
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {}
                });
    }

    private static void setSelfInfo(V2TIMUserFullInfo info) {
        if (info != null && (userId == null || userId.equals(info.getUserID()))) {
            nickName = info.getNickName();
            faceUrl = info.getFaceUrl();
        }
    }

    public static String getLoginUser() {
        return userId;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getNickName() {
        return nickName;
    }

    public static String getFaceUrl() {
        return faceUrl;
    }
}
