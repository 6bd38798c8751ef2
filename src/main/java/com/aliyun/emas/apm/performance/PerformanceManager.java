/*
 * Builds an AppConfig from ApmOptions and records the enabled monitor types in the shared
 * QrCodeEncoder singleton's text list. It then sets debug flags and validates the config. Only if
 * validation passes does it fill the cache config, create, register and initialize one SdkModule
 * per enabled type, and register lifecycle callbacks. It always subscribes to UserNick events so
 * nick changes reach the storage, network and reporting paths. All effects land on singletons; the
 * returned instance holds no state.
 */
package com.aliyun.emas.apm.performance;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.emas.apm.ApmContext;
import com.aliyun.emas.apm.ApmOptions;
import com.aliyun.emas.apm.events.Event;
import com.aliyun.emas.apm.events.Subscriber;
import com.aliyun.emas.apm.user.UserNick;

import java.util.List;

import app.core.ActivityTracker;
import app.core.ApmSettings;
import app.core.AppConfig;
import app.core.BaseSdkManager;
import app.core.CacheConfig;
import app.core.ConfigInitializer;
import app.core.HaNetworkManager;
import app.core.LogSettings;
import app.core.ModuleRegistry;
import app.core.MonitorType;
import app.core.NetworkModule;
import app.core.QrCodeEncoder;
import app.core.SdkModule;
import app.core.TLogConfig;
import app.core.UserNickReporter;
import app.core.UserNickStore;

public class PerformanceManager {
    public static PerformanceManager create(ApmContext apmContext, Subscriber subscriber) {

        AppConfig appConfig = createConfig(apmContext.getOptions());
        QrCodeEncoder qrEncoder = QrCodeEncoder.getInstance();
        // Each add is guarded by contains, so repeated create calls do not put duplicate types
        // into the shared list; networkmonitor is added together with apm.
        if (!((List)qrEncoder.text).contains(MonitorType.apm)) {
            ((List)qrEncoder.text).add(MonitorType.apm);
            if (MonitorType.crashreporter.equals(MonitorType.apm)) {
                if (!((List)qrEncoder.text).contains(MonitorType.olympic)) {
                    ((List)qrEncoder.text).add(MonitorType.olympic);
                }
                if (!((List)qrEncoder.text).contains(MonitorType.watch)) {
                    ((List)qrEncoder.text).add(MonitorType.watch);
                }
            }

            if (MonitorType.apm.equals(MonitorType.apm)
                    && !((List)qrEncoder.text).contains(MonitorType.networkmonitor)) {
                ((List)qrEncoder.text).add(MonitorType.networkmonitor);
            }
        }

        QrCodeEncoder qrEncoder1 = QrCodeEncoder.getInstance();
        Boolean isDebug = apmContext.getOptions().isOpenDebug();
        // The debug option is copied to three separate flags: TLog, log settings and the encoder.
        TLogConfig.setDebugMode2(isDebug);
        LogSettings.debugEnabled = isDebug;
        qrEncoder1.debugEnabled = isDebug;


        QrCodeEncoder qrEncoder2 = QrCodeEncoder.getInstance();
        Boolean flag = false;
        // Setup needs an application, a context, an app key, a secret and a version, plus a
        // non-empty rsaSecret when tlog is enabled. If any check fails, module setup is skipped,
        // but the UserNick subscription below still happens.
        if (appConfig == null) {
            flag = false;
        } else if (appConfig.application == null) {
            flag = false;
        } else if (appConfig.applicationContext == null) {
            flag = false;
        } else if (appConfig.appKey == null || appConfig.appSecret == null || appConfig.appVersion == null) {
            flag = false;
        } else if (((List)qrEncoder2.text).contains(MonitorType.tlog) && TextUtils.isEmpty(appConfig.rsaSecret)) {
            flag= false;
        } else {
            // The encoder keeps the application context only once validation has passed.
            qrEncoder2.encoding = appConfig.applicationContext;
            flag = true;
        }
        if (flag) {
            qrEncoder2.registerLifecycle(appConfig.application);
            ApmSettings settings = new ApmSettings();
            settings.application = appConfig.application;
            settings.applicationContext = appConfig.applicationContext;
            settings.appKey = appConfig.appKey;
            settings.appSecret = appConfig.appSecret;
            // createConfig always sets aliyunOs to false, so appTag becomes the app key plus
            // "@android", for example "123@android".
            if (appConfig.aliyunOs.booleanValue()) {
                settings.appTag = settings.appKey + "@aliyunos";
            } else {
                settings.appTag = settings.appKey + "@android";
            }

            settings.appVersion = appConfig.appVersion;
            settings.channel = appConfig.channel;
            settings.userNick = appConfig.userNick;
            settings.noCollectionDataType = appConfig.noCollectionDataType;

            try {
                // With crashreporter enabled, configuration goes through ConfigInitializer;
                // otherwise the settings fields are copied straight into the CacheConfig
                // singleton.
                if (((List)qrEncoder2.text).contains(MonitorType.crashreporter)) {
                    ConfigInitializer configInitializer = new ConfigInitializer(1);
                    Long startTime = System.currentTimeMillis();
                    configInitializer.initialize(settings);
                    System.currentTimeMillis();
                    startTime.longValue();
                } else {
                    CacheConfig cacheConfig = CacheConfig.instance;
                    Context context = settings.applicationContext;
                    String str = settings.appTag;
                    String str2 = settings.appKey;
                    String str3 = settings.appVersion;
                    String str4 = settings.channel;
                    String str5 = settings.userNick;
                    CacheConfig cacheConfigInstance = cacheConfig;
                    cacheConfigInstance.context = context;
                    cacheConfigInstance.appTag = str;
                    cacheConfigInstance.appKey = str2;
                    cacheConfigInstance.appVersion = str3;
                    cacheConfigInstance.channel = str4;
                    cacheConfigInstance.userNick = str5;
                    cacheConfigInstance.appSecret = settings.appSecret;
                }

                // noCollectionDataType is applied on both paths.
                CacheConfig.instance.noCollectionDataType = settings.noCollectionDataType;
                // Modules are created and registered in a fixed order (ut, tlog, watch, apm,
                // networkmonitor, olympic), and only for types present in the list.
                if (((List)qrEncoder2.text).contains(MonitorType.ut)) {
                    SdkModule utModule = BaseSdkManager.createSdk(MonitorType.ut);
                    ModuleRegistry.instance.register(utModule);
                }

                if (((List)qrEncoder2.text).contains(MonitorType.tlog)) {
                    SdkModule tlogModule = BaseSdkManager.createSdk(MonitorType.tlog);
                    ModuleRegistry.instance.register(tlogModule);
                    // The TLog public key comes from rsaSecret, which validation already required
                    // to be non-empty when tlog is enabled.
                    TLogConfig.setRsaPublishKey(appConfig.rsaSecret);
                }

                if (((List)qrEncoder2.text).contains(MonitorType.watch)) {
                    SdkModule watchModule = BaseSdkManager.createSdk(MonitorType.watch);
                    ModuleRegistry.instance.register(watchModule);
                }

                if (((List)qrEncoder2.text).contains(MonitorType.apm)) {
                    SdkModule apmModule = BaseSdkManager.createSdk(MonitorType.apm);
                    ModuleRegistry.instance.register(apmModule);
                }

                if (((List)qrEncoder2.text).contains(MonitorType.networkmonitor)) {
                    SdkModule networkModule = BaseSdkManager.createSdk(MonitorType.networkmonitor);
                    // The rsaSecret is copied only when the created module is a NetworkModule; it
                    // is registered either way.
                    if (networkModule instanceof NetworkModule) {
                        ((NetworkModule)networkModule).rsaSecret = appConfig.rsaSecret;
                    }

                    ModuleRegistry.instance.register(networkModule);
                }

                if (((List)qrEncoder2.text).contains(MonitorType.olympic)) {
                    SdkModule olympicModule = BaseSdkManager.createSdk(MonitorType.olympic);
                    ModuleRegistry.instance.register(olympicModule);
                }

                // Initializes every module in the registry with the same settings, including any
                // registered before this call; null entries are skipped.
                for (SdkModule module : (List<SdkModule>) ModuleRegistry.instance.modules) {
                    if (module != null) {
                        module.getName();
                        Long startTime = System.currentTimeMillis();
                        module.init(settings);
                        System.currentTimeMillis();
                        startTime.longValue();
                    }
                }

                // Activity tracking and biz id registration run only after all modules have
                // initialized.
                settings.application.registerActivityLifecycleCallbacks(new ActivityTracker());
                qrEncoder2.registerBizId(settings);
            } catch (Exception e) {
                Log.e("PerformanceManager", "Monitoring setup did not complete", e);
            }
        }

        subscriber.subscribe(UserNick.class, PerformanceManager::onUserNickChanged);
        return new PerformanceManager();
    }

    /**
     * Always stores the nick and reports it. The network manager update is wrapped so that any
     * Throwable there cannot block the report call.
     */
    private static void onUserNickChanged(Event event) {
        QrCodeEncoder.getInstance();
        String userNick = ((UserNick)event.getPayload()).getUserNick();
        UserNickStore.setUserNick(userNick);
        try {
            HaNetworkManager manager = HaNetworkManager.instance;
            // Once started, write the nick directly; otherwise keep it until startup.
            if (manager.state.get() == 2) {
                manager.client.diskCache.config.userNick = userNick;
            } else {
                manager.pendingUserNick = userNick;
            }
        } catch (Throwable e) {
        }
        UserNickReporter.report(userNick);
    }

    /**
     * Copies the options into a new AppConfig; appVersion is read from the package's versionName.
     */
    private static AppConfig createConfig(ApmOptions apmOptions) {
        AppConfig appConfig = new AppConfig();
        appConfig.appKey = apmOptions.getAppKey();
        appConfig.appSecret = apmOptions.getAppSecret();
        appConfig.rsaSecret = apmOptions.getAppRsaSecret();
        appConfig.application = apmOptions.getApplication();
        appConfig.applicationContext = appConfig.application.getApplicationContext();
        appConfig.aliyunOs = false;
        appConfig.channel = apmOptions.getChannel();
        appConfig.userNick = apmOptions.getUserNick();
        appConfig.appVersion = getVersionName(apmOptions.getApplication());
        appConfig.noCollectionDataType = apmOptions.getNoCollectionDataType();
        return appConfig;
    }

    /**
     * Falls back to "0.0" when the package is not found or its versionName is null.
     */
    private static String getVersionName(Context context) {
        String str = "0.0";
        String packageName = context.getPackageName();
        PackageManager packageManager;

        packageManager = context.getPackageManager();
        try {
            str = packageManager.getPackageInfo(packageName, 0).versionName;
            if (str == null) {
                str = "0.0";
            }
        } catch (PackageManager.NameNotFoundException unused) {
            str = "0.0";
        }
        return str;
    }

    /**
     * Private constructor, so instances are created only through create.
     */
    private PerformanceManager() {
    }
}
