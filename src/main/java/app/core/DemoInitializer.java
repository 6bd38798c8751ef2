/*
 * Sets up the app's chat, push and settings handling when TUICore runs it as an initializer, and
 * handles logout. init stores the context and the static instance and builds a PushHelper. It then
 * applies theme and chat UI options and reads stored settings to choose how push callbacks arrive.
 * Last, it registers receivers for language and theme change broadcasts and adds a login listener.
 * registerPush and unregisterPush create the helper and its config loader lazily, so they can run
 * before init, though the helper's context is then null.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meldero.maiyou.login.LoginActivity;
import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.push.OfflinePushLocalReceiver;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.TUIThemeManager;
import com.tencent.qcloud.tuicore.interfaces.ITUIService;
import com.tencent.qcloud.tuicore.interfaces.TUIInitializer;
import com.tencent.qcloud.tuicore.interfaces.TUIServiceCallback;
import com.tencent.qcloud.tuicore.util.TUIBuild;
import com.tencent.qcloud.tuikit.timcommon.R;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;
import com.tencent.qcloud.tuikit.tuichat.config.classicui.TUIChatConfigClassic;

import java.util.HashMap;
import java.util.Map;

public final class DemoInitializer implements TUIInitializer, ITUIService {
    public Context context;

    public DemoSettingsReceiver languageReceiver;
    public final LoginStateListener loginListener = new LoginStateListener(this);
    public PushHelper pushHelper;
    public DemoSettingsReceiver themeReceiver;

    public static DemoInitializer instance;

    /**
     * Push is unregistered first, then account and token data are cleared. LoginActivity is
     * started from the application context, which needs NEW_TASK; CLEAR_TASK wipes the existing
     * back stack. The LOGOUT extra is set to true, and any existing MainActivity is finished
     * afterwards.
     */
    public final void logout() {
        unregisterPush();
        AccountManager.getInstance().clear();
        TokenManager.getInstance(ServiceInitializer.getAppContext()).clearTokens();
        Intent intent = new Intent(ServiceInitializer.getAppContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("LOGOUT", true);
        ServiceInitializer.getAppContext().startActivity(intent);
        MainActivity.finishExisting();
    }

    /**
     * Reuses the helper built in init when there is one, otherwise builds one from this.context.
     * The actual registration is done by the static PushConfigLoader.registerPush with the
     * helper's context.
     */
    public final void registerPush() {
        if (this.pushHelper == null) {
            this.pushHelper = new PushHelper(this.context);
        }

        PushHelper pushHelperNow = this.pushHelper;
        if (pushHelperNow.configLoader == null) {
            pushHelperNow.configLoader = new PushConfigLoader();
        }

        PushConfigLoader pushConfigLoader = pushHelperNow.configLoader;
        pushConfigLoader.getClass();

        PushConfigLoader.registerPush(pushHelperNow.context);
    }

    /**
     * If the helper's context is null, only a warning is logged and no service call is made.
     * Otherwise the context is passed in a param map to TIMPushService's "unRegiterTIMPush" call,
     * and the result goes to UnregisterCallback(1).
     */
    public final void unregisterPush() {
        if (this.pushHelper == null) {
            this.pushHelper = new PushHelper(this.context);
        }

        PushHelper pushHelperNow = this.pushHelper;
        if (pushHelperNow.configLoader == null) {
            pushHelperNow.configLoader = new PushConfigLoader();
        }

        PushConfigLoader pushConfigLoader = pushHelperNow.configLoader;
        pushConfigLoader.getClass();

        Context context = pushHelperNow.context;
        if (context == null) {
            Logger2.w("h12", "unregisterPush failed: context is null");
        } else {
            HashMap<String, Object> param = new HashMap<>();
            param.put("context", context);
            TUICore.callService("TIMPushService", "unRegiterTIMPush",
                    param, new UnregisterCallback(1));
        }
    }

    @Override
    public void init(Context context) {
        // Publishes this object as the static instance before any other setup runs.
        instance = this;
        this.context = context;
        // Always builds a new helper here, replacing any that registerPush or unregisterPush
        // created lazily earlier.
        PushHelper pushHelper = new PushHelper(context);
        this.pushHelper = pushHelper;

        TUIThemeManager.addLightTheme(com.meldero.maiyou.R.style.AppTheme);

        pushHelper.setup();

        TUIChatConfigs.getGeneralConfig().setEnableMultiDeviceForCall(true);
        TUIChatConfigs.getGeneralConfig().setEnableVirtualBackgroundForCall(true);

        // Must be set before the avatar and enter-to-send lines below, which read
        // AppConfig.appContext.
        AppConfig.appContext = this.context;

        TUIConfig.setEnableGroupGridAvatar(true);
        TUIConfig.setDefaultAvatarImage(TUIThemeManager.getAttrResId(AppConfig.appContext, R.attr.core_default_user_icon));
        TUIConfig.setDefaultGroupAvatarImage(TUIThemeManager.getAttrResId(AppConfig.appContext, R.attr.core_default_group_icon_work));

        // True only when the brand matches case-insensitively, the model is non-empty and the
        // model starts with one of the two prefixes. A null or empty model yields false before
        // startsWith is called.
        boolean y = "samsung".equalsIgnoreCase(TUIBuild.getBrand()) && !TextUtils.isEmpty(TUIBuild.getModel()) && (TUIBuild.getModel().startsWith("SM-G965") || TUIBuild.getModel().startsWith("SM-G960"));
        if (y) {
            // 使用系统相机替代拍摄页面
            TUIChatConfigClassic.setUseSystemCamera(true);
        }

        // 根据需求关闭更多面板中的某些按钮
        TUIChatConfigClassic.hideItemsInMoreMenu(6, 7, 1, 8, 9, 10);

        // 根据需求关闭长按面板中的某些按钮
        TUIChatConfigClassic.hideItemsWhenLongPressMessage(1, 6);

        TUIChatConfigClassic.setInputEnterSendEnabled(AppConfig.isEnterSendEnabled(AppConfig.appContext));

        Context appContext = this.context;

        // A missing key gives 1, so the TUICore event path below is the default.
        int i2 = appContext.getSharedPreferences("TUIKIT_DEMO_SETTINGS", Context.MODE_PRIVATE).getInt("test_OfflinePushCallbackMode_v2", 1);

        // 离线推送 v2
        JsonElement2.getInstance().pushCallbackMode = i2;

        // Defaults to false when unset. The value is then announced through a TUICore event so
        // that interested components pick it up.
        boolean z = appContext.getSharedPreferences("TUIKIT_DEMO_SETTINGS", Context.MODE_PRIVATE)
                .getBoolean("test_enable_private_ring", false);
        HashMap<String, Object> param = new HashMap<>();
        param.put("offlineMessagePrivateRing", z);
        TUICore.notifyEvent("eventKeyOfflineMessagePrivteRing", "eventSubKeyOfflineMessagePrivteRing", param);

        if (pushHelper.configLoader == null) {
            pushHelper.configLoader = new PushConfigLoader();
        }

        PushConfigLoader pushConfigLoader = pushHelper.configLoader;
        // Read back from the shared singleton. Any value other than 1 or 2 registers no push
        // callback receiver at all.
        int d = JsonElement2.getInstance().pushCallbackMode;
        if (d != 1) {
            if (d == 2) {
                // 模式 2：通过本地广播接收推送回调
                if (pushHelper.localReceiver == null) {
                    // An existing receiver is reused, so repeated init calls do not build a second
                    // instance.
                    pushHelper.localReceiver = new OfflinePushLocalReceiver();
                }

                OfflinePushLocalReceiver localReceiver = pushHelper.localReceiver;
                pushConfigLoader.getClass();

                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.tencent.TIMPush.BROADCAST_PUSH_RECEIVER");
                intentFilter.addAction("com.tencent.TIMPush.BROADCAST_IM_LOGIN_AFTER_APP_WAKEUP");
                // One receiver is registered for both push actions on the hub tied to the
                // application context.
                LocalBroadcastHub.getInstance(appContext).registerReceiver(localReceiver, intentFilter);
            }
        } else {
            // 模式 1：通过 TUICore 事件接收推送回调
            pushConfigLoader.getClass();
            PushNotifyEventHandler pushNotifyEventHandler = new PushNotifyEventHandler();
            TUICore.registerEvent("TIMPushNotifyEvent", "TIMPushNotifyEvent", pushNotifyEventHandler);
        }

        appContext.getSharedPreferences("TUIKIT_DEMO_SETTINGS", Context.MODE_PRIVATE);

        // Both receivers share one class and differ only in the second argument: 0 for the
        // language receiver, 1 for the theme receiver.
        this.languageReceiver = new DemoSettingsReceiver(this, 0);
        this.themeReceiver = new DemoSettingsReceiver(this, 1);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("demoLanguageChangedAction");
        LocalBroadcastHub.getInstance(this.context).registerReceiver(this.languageReceiver, intentFilter);

        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("demoThemeChangedAction");
        LocalBroadcastHub.getInstance(this.context).registerReceiver(this.themeReceiver, intentFilter2);

        // The listener was built with this object at construction and is added last, once the rest
        // of the setup is in place.
        TUILogin.addLoginListener(this.loginListener);
    }

    /**
     * Both overloads use the service's default handling.
     */
    @Override
    public final Object onCall(String str, Map map) {
        return ITUIService.super.onCall(str, map);
    }

    @Override
    public final Object onCall(String str, Map map, TUIServiceCallback tUIServiceCallback) {
        return ITUIService.super.onCall(str, map, tUIServiceCallback);
    }
}
