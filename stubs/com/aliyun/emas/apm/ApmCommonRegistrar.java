package com.aliyun.emas.apm;

import android.content.Context;
import android.content.pm.PackageManager;

import com.aliyun.emas.apm.components.Component;
import com.aliyun.emas.apm.components.ComponentRegistrar;
import com.aliyun.emas.apm.components.Dependency;
import com.aliyun.emas.apm.events.EventBus;
import com.aliyun.emas.apm.events.Publisher;
import com.aliyun.emas.apm.events.Subscriber;
import com.aliyun.emas.apm.keyvalue.CustomKeyValueProvider;
import com.aliyun.emas.apm.lifecycle.AppLifecycleSubject;
import com.aliyun.emas.apm.logger.Logger;
import com.aliyun.emas.apm.platforminfo.DefaultUserAgentPublisher;
import com.aliyun.emas.apm.report.Reporter;
import com.aliyun.emas.apm.settings.SettingProvider;
import com.aliyun.emas.apm.settings.SettingsController;
import com.aliyun.emas.apm.user.UserProvider;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * The components every product uses: session, startup time, logger, events, user agent, report
 * client, settings, user and custom key-value providers. h, f, e and g read the app's target and
 * minimum SDK, the device's form factor and the app's installer, for the user agent.
 */
public final class ApmCommonRegistrar implements ComponentRegistrar {
    private final StartupTime startupTime;

    public ApmCommonRegistrar(StartupTime startupTime) {
        this.startupTime = startupTime;
    }

    public static String h(Context context) {
        return String.valueOf(context.getApplicationInfo().targetSdkVersion);
    }

    public static String f(Context context) {
        return String.valueOf(context.getApplicationInfo().minSdkVersion);
    }

    /** "watch", "tv", "auto", "embedded" or "" for a phone or tablet. */
    public static String e(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm.hasSystemFeature(PackageManager.FEATURE_WATCH)) {
            return "watch";
        }
        if (pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
            return "tv";
        }
        if (pm.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) {
            return "auto";
        }
        return pm.hasSystemFeature(PackageManager.FEATURE_EMBEDDED) ? "embedded" : "";
    }

    /** The installer's package name, or "" when unknown. */
    public static String g(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }

    @Override
    public List<Component<?>> getComponents() {
        EventBus bus = new EventBus();
        return Arrays.asList(
                Component.of(new ApmSession(), ApmSession.class),
                Component.of(startupTime, StartupTime.class),
                Component.of(bus, Subscriber.class),
                Component.of(bus, Publisher.class),
                DefaultUserAgentPublisher.component(),
                Component.builder(Logger.class)
                        .add(Dependency.required(ApmOptions.class))
                        .factory(c -> {
                            TagLogger logger = new TagLogger("Apm");
                            logger.setDebugLogging(c.get(ApmOptions.class).isOpenDebug());
                            return logger;
                        }).build(),
                Component.builder(ReportClient.class)
                        .add(Dependency.required(ExecutorService.class))
                        .factory(c -> {
                            ReportClient client = new ReportClient(c.get(ExecutorService.class));
                            AppLifecycleSubject.getInstance().addObserver(client);
                            return client;
                        }).build(),
                Component.builder(Reporter.class)
                        .add(Dependency.required(ReportClient.class))
                        .factory(c -> c.get(ReportClient.class)).build(),
                Component.builder(SettingsController.class)
                        .add(Dependency.required(ApmOptions.class))
                        .add(Dependency.required(Logger.class))
                        .add(Dependency.required(Reporter.class))
                        .add(Dependency.required(ExecutorService.class))
                        .factory(c -> {
                            ApmOptions options = c.get(ApmOptions.class);
                            SettingsController controller = new SettingsController(options.getApplication(), options,
                                    c.get(Logger.class).getLogger("Settings"), c.get(Reporter.class));
                            controller.setExecutor(c.get(ExecutorService.class));
                            controller.init();
                            return controller;
                        }).build(),
                Component.builder(SettingProvider.class)
                        .add(Dependency.required(SettingsController.class))
                        .factory(c -> c.get(SettingsController.class)).build(),
                Component.builder(UserProvider.class)
                        .add(Dependency.required(Publisher.class))
                        .add(Dependency.required(ApmOptions.class))
                        .factory(c -> new UserProvider(c.get(Publisher.class), c.get(ApmOptions.class).getUserNick()))
                        .build(),
                Component.builder(CustomKeyValueProvider.class)
                        .add(Dependency.required(Publisher.class))
                        .factory(c -> new CustomKeyValueProvider(c.get(Publisher.class))).build());
    }
}
