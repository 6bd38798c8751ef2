package com.aliyun.emas.apm;

import com.aliyun.emas.apm.components.ComponentRegistrar;
import com.aliyun.emas.apm.concurrent.ExecutorsRegistrar;
import com.aliyun.emas.apm.crash.CrashAnalysisRegistrar;
import com.aliyun.emas.apm.crash.anr.CrashAnalysisAnrRegistrar;
import com.aliyun.emas.apm.crash.lag.CrashAnalysisLagRegistrar;
import com.aliyun.emas.apm.crash.ndk.CrashAnalysisNdkRegistrar;
import com.aliyun.emas.apm.lifecycle.AppLifecycleSubject;
import com.aliyun.emas.apm.settings.SettingsController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * The app's entry: preStart builds the component container from the options, start builds the
 * eager components (each product checks that it was turned on in the options) and starts the
 * page-view report. The product registrars are found by name, so a product whose library is not
 * in the app is left out.
 */
public final class Apm {
    private static final String[] PRODUCT_REGISTRARS = {
            "com.aliyun.emas.apm.mem.monitor.ApmMemMonitorRegistrar",
            "com.aliyun.emas.apm.performance.ApmPerformanceRegistrar",
            "com.aliyun.emas.apm.remote.log.ApmRemoteLogRegistrar"};
    private static boolean started;

    private Apm() {
    }

    public static synchronized void preStart(ApmOptions options) {
        StartupTime startupTime = StartupTime.now();
        List<ComponentRegistrar> registrars = new ArrayList<>(Arrays.asList(new ApmCommonRegistrar(startupTime),
                new ExecutorsRegistrar(), new CrashAnalysisRegistrar(), new CrashAnalysisAnrRegistrar(),
                new CrashAnalysisNdkRegistrar(), new CrashAnalysisLagRegistrar()));
        for (String name : PRODUCT_REGISTRARS) {
            try {
                registrars.add((ComponentRegistrar) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                // the product is not part of the app
            }
        }
        ApmContext.create(options, registrars);
        AppLifecycleSubject.getInstance().register(options.getApplication());
    }

    /** Runs once; throws when preStart has not run. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        ApmContext context = ApmContext.getInstance();
        context.getRuntime().initializeEagerComponents();
        PageViewReporter pageViews = new PageViewReporter();
        pageViews.setSettingsController(context.get(SettingsController.class));
        pageViews.setReporter(context.get(ReportClient.class));
        pageViews.setStartupTime(context.get(StartupTime.class));
        pageViews.setExecutor(context.get(ExecutorService.class));
        pageViews.start(context.getOptions());
        started = true;
    }
}
