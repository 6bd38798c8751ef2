/*
 * Serves as the launch screen. onCreate closes a duplicate launcher start stacked on an existing
 * task; otherwise it draws a white edge-to-edge screen and asynchronously requests the app config
 * from baseUrl plus "/api/v1/config/app". The response goes to MultiTask with CallbackDispatcher
 * mode 7. loginWithUserSig logs into the IM SDK with the given credentials, or falls back to
 * navigateToLogin. Every close runs through the overridden finish, which suppresses the transition
 * animation.
 */
package com.meldero.maiyou;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.meldero.maiyou.login.LoginActivity;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUILoginConfig;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;

import app.core.AppContainer;
import app.core.BaseApi;
import app.core.CallbackDispatcher;
import app.core.ConstantHolder;
import app.core.DigestUtils;
import app.core.HttpClient;
import app.core.HttpRequest;
import app.core.HttpUtils;
import app.core.ImListenerRegistry;
import app.core.Logger2;
import app.core.LoginFlowCallback;
import app.core.LoginResultCallback;
import app.core.MultiTask;
import app.core.OfflinePushHandler;
import app.core.ServiceBundle;

public class SplashActivity extends BaseLightActivity {

    private static final String TAG = "SplashActivity";

    public static final int defaultValue = 0;
    @Override
    public final void finish() {
        // Because navigateToLogin and the duplicate-launch guard both end in finish, neither
        // animates on exit.
        super.finish();
        // 去除切换动画
        overridePendingTransition(0, 0);
    }

    /**
     * 使用userId和userSig登录IM
     */
    public final void loginWithUserSig(String userId, String userSig, boolean isAuto) {
        // Both userId and userSig must be non-empty, or the user is sent to the login page.
        // LoginFlowCallback wraps a LoginResultCallback that carries isAuto, and
        // DigestUtils.sdkAppId supplies the SDK app id.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userSig)) {
            boolean isNotificationClicked = OfflinePushHandler.pendingLaunch;
            TUILoginConfig config = new TUILoginConfig();
            config.setInitLocalStorageOnly(false);
            int registryDefault = ImListenerRegistry.DEFAULT_MODE;
            ImListenerRegistry core = ConstantHolder.empty;
            int i = DigestUtils.sdkAppId;
            LoginResultCallback callback = new LoginResultCallback(this, isAuto);
            TUILogin.login(this, i, userId, userSig, config, new LoginFlowCallback(core, callback, config, 1));
        } else {
            Logger2.w(TAG,
                    "initUserLocalData: userId/userSig为空，跳转登录页");
            navigateToLogin();
        }
    }

    /** 跳转到登录页 */
    public final void navigateToLogin() {
        // Copies the launch intent's extras so whatever started the splash also reaches
        // LoginActivity. The transition is suppressed once after starting it, and again when
        // finishing.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtras(getIntent());
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ==================== 非任务根时由桌面重复启动则直接关闭 ====================
        if (!isTaskRoot()
                && getIntent() != null
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            finish();
            return;
        }

        setContentView(R.layout.activity_splash);

        // 白色状态栏 + 白色导航栏，浅色背景深色图标
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        );
        getWindow().setStatusBarColor(android.graphics.Color.WHITE);
        getWindow().setNavigationBarColor(android.graphics.Color.WHITE);

        // ==================== 拉取应用配置 ====================
        BaseApi baseApi = AppContainer.getInstance(this).baseApi;
        // The request is enqueued, so onCreate returns at once and the config result arrives later
        // through MultiTask.
        CallbackDispatcher callback = new CallbackDispatcher(this, 7);
        StringBuilder configUrl = new StringBuilder();
        ServiceBundle services = baseApi.env;
        HttpRequest request = HttpUtils.buildGetRequest(
                HttpUtils.concat(configUrl, (String) services.baseUrl, "/api/v1/config/app"));
        HttpClient client = (HttpClient) services.client;
        HttpUtils.newCall(client, client, request, false).enqueue(new MultiTask(baseApi, 19, callback));
    }
}
