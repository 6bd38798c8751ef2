package com.aliyun.emas.apm.crash.lag;

import android.os.Looper;

import com.aliyun.emas.apm.ApmContext;
import com.aliyun.emas.apm.ApmSession;
import com.aliyun.emas.apm.StartupTime;
import com.aliyun.emas.apm.report.Reporter;
import com.aliyun.emas.apm.components.Component;
import com.aliyun.emas.apm.components.ComponentContainer;
import com.aliyun.emas.apm.components.ComponentRegistrar;
import com.aliyun.emas.apm.components.Dependency;
import com.aliyun.emas.apm.crash.ApmCrashAnalysisComponent;
import com.aliyun.emas.apm.crash.internal.lag.CrashAnalysisLagHandler;
import com.aliyun.emas.apm.settings.SettingProvider;

import java.util.Collections;
import java.util.List;

import app.core.RegistrarComponentFactory3;

/**
 * Registers the lag handler, which reports the lags it is given, and starts the lag monitor as the
 * main looper's message printer, with that handler and the settings' "lag" rule (its options'
 * "threshold" in ms, 2000 when unset).
 * Builds nothing (null) unless ApmCrashAnalysisComponent is in the options.
 */
public final class CrashAnalysisLagRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(CrashAnalysisLagHandler.class)
                .name("CrashAnalysisLagHandler")
                .add(Dependency.required(ApmContext.class))
                .add(Dependency.required(ApmSession.class))
                .add(Dependency.required(Reporter.class))
                .add(Dependency.required(StartupTime.class))
                .add(Dependency.required(SettingProvider.class))
                .factory(new RegistrarComponentFactory3(4))
                .eagerInDefaultApp()
                .build());
    }

    public static CrashAnalysisLagHandler a(ComponentContainer container) {
        if (!container.get(ApmContext.class).getOptions().getComponents().contains(ApmCrashAnalysisComponent.class)) {
            return null;
        }
        CrashAnalysisLagHandler handler = new CrashAnalysisLagHandler(container.get(Reporter.class),
                container.get(StartupTime.class), container.get(ApmSession.class).getSessionId());
        LagMonitor monitor = new LagMonitor(new StackDumper(300));
        monitor.setLagHandler(handler);
        SettingProvider settings = container.get(SettingProvider.class);
        settings.setTransform("lag",
                options -> new LagRule(options == null ? 2000 : options.optLong("threshold", 2000)));
        settings.getEventRuleAsync("lag").addOnSuccessListener(rule -> {
            if (rule instanceof LagRule) {
                monitor.setLagRule((LagRule) rule);
            }
        });
        Looper.getMainLooper().setMessageLogging(monitor);
        return handler;
    }
}
