/*
 * Runs one-time startup for the app's main process. It first runs emulator, signature, integrity,
 * reverse-tool and certificate-pin checks. Each check only reports an event through
 * ColorUtils.reportEvent and never halts startup. It starts APM only when both consent records
 * exist, then sets up the IM SDK: host type, permission-tip factory, two local broadcast
 * receivers, a robot avatar service, and a foreground tracker that serves as both lifecycle
 * callback and message-listener input. initApm and startApm share initLock and two volatile flags,
 * so APM is pre-started and started at most once each.
 */
package com.meldero.maiyou;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.aliyun.emas.apm.Apm;
import com.aliyun.emas.apm.ApmOptions;
import com.aliyun.emas.apm.crash.ApmCrashAnalysisComponent;
import com.google.gson.Gson;
import com.meldero.maiyou.security.CertificatePinningHelper;
import com.meldero.maiyou.security.NativeSecurityHelper;
import com.meldero.maiyou.security.SignatureValidator;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.util.TUIUtil;

import java.lang.ref.WeakReference;

import app.core.ActivityWatcher;
import app.core.AppConstants;
import app.core.BaseApplication;
import app.core.ColorUtils;
import app.core.ConsentRecord;
import app.core.CurveFit;
import app.core.ForegroundTracker;
import app.core.IntegrityChecker;
import app.core.LanguageInitCallback;
import app.core.LocalBroadcastHub;
import app.core.PermissionTipsFactory;
import app.core.PolicyConsentManager;
import app.core.RecvMessageListener;
import app.core.RobotGroupAvatarService;
import app.core.TokenManager;
import app.core.UpdateDialogHelper;
import app.core.UpdateInfo;
import app.core.UpdatePolicyReceiver;

public class MaiyouApplication extends BaseApplication {

    /** 强制更新广播接收器 */
    public UpdatePolicyReceiver updateRequiredReceiver;

    /** 待展示的更新弹窗数据 */
    public volatile UpdateInfo privacyDialog;

    /** 当前前台 Activity（弱引用） */
    public volatile WeakReference currentActivity = new WeakReference(null);

    /** 初始化锁，确保线程安全 */
    public final Object initLock = new Object();
    /**
     * Becomes true only after Apm.preStart returns without throwing. It is written under initLock
     * and is volatile, so reads outside the lock see the latest value.
     */
    public volatile boolean apmInitialized = false;
    /**
     * Becomes true only after Apm.start returns without throwing, and is guarded the same way as
     * apmInitialized.
     */
    public volatile boolean apmStarted = false;
    public final Gson gson = new Gson();

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 注册 TUI 的语言初始化事件回调
        TUICore.registerEvent("TUIThemeManager", "onInitLanguage",
            new LanguageInitCallback(base, 0));
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // ==================== 进程检查 ====================
        String processName = TUIUtil.getProcessName();
        // A null or different process name returns here, after only the super call. Secondary
        // processes therefore skip every check, receiver and SDK registration below.
        if (!getPackageName().equals(processName)) return;

        // ==================== 模拟器检测 ====================
        int emulatorCheck = 0;
        boolean emulatorDetected;
        try {
            if (NativeSecurityHelper.libraryLoaded) {
                emulatorCheck = 1;
                emulatorDetected = NativeSecurityHelper.checkEmulator();
            } else {
                emulatorDetected = CurveFit.detectEmulator();
                emulatorCheck = 0;
            }
        } catch (Throwable t) {
            emulatorDetected = false;
            try { emulatorDetected = CurveFit.detectEmulator(); } catch (Throwable ignored) {}
        }
        // Detection is only reported; startup continues either way.
        if (emulatorDetected) {
            ColorUtils.reportEvent("emulator_blocked", emulatorCheck != 0 ? "native" : "java");
        }

        // ==================== 签名验证与完整性检测 ====================
        try {
            if (!SignatureValidator.isSignatureValid(this)) {
                ColorUtils.reportEvent("signature_invalid", null);
            }
            if (!IntegrityChecker.isIntact(this)) {
                ColorUtils.reportEvent("integrity_invalid", null);
            }
        } catch (Exception e) {
            ColorUtils.reportEvent("sig_or_integrity_exception", e.getClass().getSimpleName());
        }

        // ==================== 反逆向工具检测 ====================
        try {
            // Native enforcement is enabled only when the library loaded; the Java environment
            // check runs in both cases.
            if (NativeSecurityHelper.libraryLoaded) {
                NativeSecurityHelper.enableEnforcement();
            }
            if (!CurveFit.isEnvironmentSafe(this)) {
                ColorUtils.reportEvent("reverse_tool_detected", null);
            }
        } catch (Exception e) {
            ColorUtils.reportEvent("security_check_exception", e.getClass().getSimpleName());
        }

        // ==================== Certificate pinning verification ====================
        try {
            String[] pins = CertificatePinningHelper.getCertPins();
            // Valid only with at least two pins and none containing any of the four
            // repeated-letter runs. For example, if the second of two pins contains "CCCC", the
            // loop breaks and one cert_pinning_invalid event is sent. A null pin throws and is
            // reported as cert_pinning_exception instead.
            boolean pinningValid = pins.length >= 2;
            if (pinningValid) {
                // 任一证书指纹含占位内容即视为无效
                for (String pin : pins) {
                    if (pin.contains("AAAA") || pin.contains("BBBB")
                        || pin.contains("CCCC") || pin.contains("DDDD")) {
                        pinningValid = false;
                        break;
                    }
                }
            }
            if (!pinningValid) {
                ColorUtils.reportEvent("cert_pinning_invalid", null);
            }
        } catch (Exception e) {
            ColorUtils.reportEvent("cert_pinning_exception", e.getClass().getSimpleName());
        }

        // ==================== 协议同意状态 + APM 启动 ====================
        // 已记录隐私政策与服务条款的同意后才启动 APM
        boolean consentAlready = false;
        // Any failure while reading consent leaves consentAlready false, so APM stays off until
        // startApm is called later.
        try {
            PolicyConsentManager pcm = PolicyConsentManager.getInstance(this);
            ConsentRecord pr = pcm.getConsentRecord("PRIVACY_POLICY");
            ConsentRecord tr = pcm.getConsentRecord("TERMS_OF_SERVICE");
            consentAlready = pr != null && tr != null;
        } catch (Throwable ignored) {}
        if (consentAlready) { startApm(); }

        // ==================== 设置 IM Host 类型 ====================
        TUIConfig.setTUIHostType(0);

        // 按名称反射读取常量字段 b（结果未使用）
        try {
            String value = (String) AppConstants.class.getField("b").get(null);
        } catch (NoSuchFieldException | IllegalAccessException | ClassCastException ignored) {}

        // ==================== 注册权限说明工厂 ====================
        registerPermissionFactory();

        // ==================== 语言变化广播监听 ====================
        UpdatePolicyReceiver languageReceiver = new UpdatePolicyReceiver(this, 1);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("demoLanguageChangedAction");
        LocalBroadcastHub.getInstance(this).registerReceiver(languageReceiver, intentFilter);

        // Called only to create the TokenManager singleton with the application context; the
        // returned instance is discarded.
        TokenManager.getInstance(this);

        TUICore.registerService("maiyou_robot_avatar_service",
                new RobotGroupAvatarService(this));

        // ==================== 全局新消息通知 ====================
        ForegroundTracker tracker = ForegroundTracker.getInstance(this);
        registerActivityLifecycleCallbacks(tracker);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new RecvMessageListener(tracker));

        // ==================== 强制更新广播监听 ====================
        updateRequiredReceiver = new UpdatePolicyReceiver(this, 0);
        IntentFilter updateFilter = new IntentFilter("com.meldero.maiyou.ACTION_UPDATE_REQUIRED");
        LocalBroadcastHub.getInstance(this).registerReceiver(updateRequiredReceiver, updateFilter);

        // ==================== Activity 生命周期追踪 ====================
        registerActivityLifecycleCallbacks(new ActivityWatcher(this, 1));
    }

    public static final int defaultValue = 0;

    /**
     * 在可用的前台 Activity 上展示暂存的更新弹窗。
     */
    public static void showPrivacyDialog(MaiyouApplication application) {
        // Returns silently when nothing is pending, when the weak reference is cleared, or when
        // the activity is finishing or destroyed. privacyDialog is not cleared after showing, so a
        // later call shows the same info again. Exceptions from the helper are swallowed.
        UpdateInfo info = application.privacyDialog;
        if (info == null) return;
        Activity activity = (Activity) application.currentActivity.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        try {
            UpdateDialogHelper dialogHelper = UpdateDialogHelper.getInstance(application);
            dialogHelper.show(activity, info);
        } catch (Exception e) {
            // 弹窗失败时忽略
        }
    }

    public final void registerPermissionFactory() {
        // Falls back to "App" when the label is empty, and the name is formatted into both alert
        // strings. Unregistering first means each call leaves only the newest factory under that
        // key. The constructor takes camera arguments before microphone arguments.
        CharSequence appName = getApplicationInfo().loadLabel(getPackageManager());
        String name = TextUtils.isEmpty(appName) ? "App" : appName.toString();
        String micPermissionReason = getResources().getString(R.string.demo_permission_mic_reason);
        String micAlertMessage = getResources().getString(R.string.demo_permission_mic_dialog_alert, name);
        String cameraPermissionReason = getResources().getString(R.string.demo_permission_camera_reason);
        String cameraAlertMessage = getResources().getString(R.string.demo_permission_camera_dialog_alert, name);
        TUICore.unregisterObjectFactory("PrivacyPermissionsFactory");
        TUICore.registerObjectFactory("PrivacyPermissionsFactory",
            new PermissionTipsFactory(cameraPermissionReason, micPermissionReason, cameraAlertMessage, micAlertMessage));
    }

    public final void initApm() {
        // Returns early once initialized. On any Throwable the flag stays false, so the next call
        // tries again. Options select the "prod" channel, the crash-analysis component and debug
        // off; the RSA secret is set only when non-empty.
        synchronized (initLock) {
            if (apmInitialized) return;
            if (TextUtils.isEmpty("YOUR_APM_APP_KEY") || TextUtils.isEmpty("YOUR_APM_APP_SECRET")) return;
            try {
                ApmOptions.Builder builder = new ApmOptions.Builder()
                        .setApplication(this)
                        .setAppKey("YOUR_APM_APP_KEY")
                        .setAppSecret("YOUR_APM_APP_SECRET")
                        .setChannel("prod")
                        .addComponent(ApmCrashAnalysisComponent.class)
                        .openDebug(false);
                String rsaKey = "YOUR_APM_RSA_SECRET";
                if (!TextUtils.isEmpty(rsaKey)) {
                    builder.setAppRsaSecret(rsaKey);
                }
                Apm.preStart(builder.build());
                apmInitialized = true;
            } catch (Throwable ignored) {
                // APM failure must not crash the app
            }
        }
    }

    public final void startApm() {
        // Initializes on demand, then starts. Calling initApm while holding initLock is safe
        // because Java monitors are reentrant. If initialization fails, it returns without
        // starting; a failed Apm.start leaves apmStarted false so a later call retries.
        synchronized (initLock) {
            if (apmStarted) return;
            if (!apmInitialized) { initApm(); if (!apmInitialized) return; }
            try {
                Apm.start();
                apmStarted = true;
            } catch (Throwable ignored) {
                // APM failure must not crash the app
            }
        }
    }

}
