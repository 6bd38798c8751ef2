/*
 * Relays IM SDK events to one target whose kind the type field picks: 0 is the listener registry,
 * 1 a profile fragment, 2 a profile layout and 3 the self detail screen. For type 0, connection
 * progress is recorded on each registered main activity. On reconnect, type 0 logs in again when
 * the stored credentials allow it, and when the signature expires it starts a token refresh. Types
 * 1 to 3 only react to self-info updates. Any callback whose type has no branch goes to the SDK's
 * default handler.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.profile.ProfileFragment;
import com.meldero.maiyou.profile.ProfileLayout;
import com.meldero.maiyou.profile.SelfDetailActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUILoginConfig;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class IMSDKListener extends V2TIMSDKListener {
    public final int type;
    /**
     * Must be an instance of the class that matches type, because each callback casts it without
     * checking; a mismatch throws ClassCastException.
     */
    public final Object target;

    public IMSDKListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onConnectFailed(int code, String message) {
        if (type == 0) {
            ArrayList<RegistryItem> list = (ArrayList<RegistryItem>) ((ImListenerRegistry) target).conversations;
            for (RegistryItem observer : list) {
                observer.getClass();
                WeakReference reference = MainActivity.currentActivity;
                MainActivity activity = observer.activity;
                // State 3 is stored on every registered activity, but the title only changes when
                // the conversation tab is the current one.
                activity.connectionState = 3;
                if (activity.currentTab == activity.conversationTab) {
                    activity.showDisconnectedTitle();
                }
            }
        } else {
            super.onConnectFailed(code, message);
        }
    }

    @Override
    public final void onConnectSuccess() {
        if (type == 0) {
            ImListenerRegistry listener = (ImListenerRegistry) target;
            for (RegistryItem observer : (ArrayList<RegistryItem>) listener.conversations) {
                observer.getClass();
                WeakReference reference = MainActivity.currentActivity;
            }
            int loginStatus = V2TIMManager.getInstance().getLoginStatus();
            int versionCode = AccountManager.getInstance().getVersionCode();
            AccountManager accountManager = AccountManager.getInstance();
            DemoInitializer instance = DemoInitializer.instance;
            TokenManager tokenManager = TokenManager.getInstance(ServiceInitializer.getAppContext());
            // When the account manager has no user id, the token store's account is used and
            // written back so later reads find it; an empty fallback leaves the manager untouched
            // and blocks the login below.
            String userId = accountManager.getUserId();
            if (TextUtils.isEmpty(userId)) {
                userId = tokenManager.getTxAccount();
                if (!TextUtils.isEmpty(userId)) {
                    accountManager.setUserId(userId);
                }
            }
            // The secondary token is what gets passed to the SDK login as the user signature.
            String userSig = tokenManager.getSecondaryToken();
            // Log in again only while logged out and the stored credentials are usable.
            if (loginStatus == 3 && accountManager.isReady() && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userSig) && tokenManager.isRefreshTokenValid() && versionCode >= 9501 && versionCode <= 9525) {
                Context appContext = ServiceInitializer.getAppContext();
                int sdkAppId = DigestUtils.sdkAppId;
                boolean pendingLaunch = OfflinePushHandler.pendingLaunch;
                TUILoginConfig config = new TUILoginConfig();
                // The login callback wraps a logout callback on the same registry and uses a fresh
                // default login config.
                LoginFlowCallback loginFlowCallback = new LoginFlowCallback(listener, new LogoutCallback(listener, 0), config, 1);
                TUILogin.login(appContext, sdkAppId, userId, userSig, config, loginFlowCallback);
            }
        } else {
            super.onConnectSuccess();
        }
    }

    @Override
    public final void onConnecting() {
        if (type == 0) {
            ArrayList<RegistryItem> list = (ArrayList<RegistryItem>) ((ImListenerRegistry) target).conversations;
            for (RegistryItem observer : list) {
                observer.getClass();
                WeakReference reference = MainActivity.currentActivity;
                MainActivity activity = observer.activity;
                // State 1 is recorded on every registered activity; the connecting title is shown
                // only when the conversation tab is current.
                activity.connectionState = 1;
                if (activity.currentTab == activity.conversationTab) {
                    activity.titleBar.setTitle(activity.getResources().getString(StringIds.conversation_title_connecting),
                            ITitleBarLayout.Position.LEFT);
                }
            }
        } else {
            super.onConnecting();
        }
    }

    @Override
    public final void onSelfInfoUpdated(V2TIMUserFullInfo info) {
        switch (type) {
            case 1:
                ProfileFragment pf = (ProfileFragment) target;
                int profileState = ProfileFragment.state;
                // Updates that arrive while the fragment's UI is not ready are dropped, and
                // nothing queues them for later.
                if (pf.isUiReady()) {
                    ProfileFragment.updateUserInfo(pf, info);
                }
                break;
            case 2:
                ProfileLayout.applyUserInfo((ProfileLayout) target, info);
                break;
            case 3:
                SelfDetailActivity.fillUserInfo((SelfDetailActivity) target, info);
                break;
            default:
                super.onSelfInfoUpdated(info);
                break;
        }
    }

    @Override
    public final void onUserSigExpired() {
        if (type == 0) {
            int stateIdle = ImListenerRegistry.DEFAULT_MODE;
            Logger2.warn("jn1", "收到userSig过期回调，尝试刷新Token");
            DemoInitializer instance = DemoInitializer.instance;
            TokenManager tokenManager = TokenManager.getInstance(ServiceInitializer.getAppContext());
            // The refresh result goes to a callback holding this listener with mode 1; this SDK
            // callback returns without waiting for the refresh.
            tokenManager.refreshAccessToken(new TokenRefreshCallback(this, 1));
        } else {
            super.onUserSigExpired();
        }
    }
}
