package com.aliyun.emas.apm.crash;

import com.aliyun.emas.apm.ApmContext;
import com.aliyun.emas.apm.ApmSession;
import com.aliyun.emas.apm.StartupTime;
import com.aliyun.emas.apm.components.Component;
import com.aliyun.emas.apm.components.ComponentContainer;
import com.aliyun.emas.apm.components.ComponentRegistrar;
import com.aliyun.emas.apm.components.Dependency;
import com.aliyun.emas.apm.crash.internal.CrashAnalysisJavaHandler;
import com.aliyun.emas.apm.report.Reporter;

import java.util.Collections;
import java.util.List;

/**
 * Registers the Java crash handler: it becomes the default uncaught exception handler, handing on
 * to the one set before, and gets the activity history from a lifecycle recorder started with it.
 * Builds nothing (null) unless ApmCrashAnalysisComponent is in the options.
 */
public final class CrashAnalysisRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(CrashAnalysisJavaHandler.class)
                .name("CrashAnalysisJavaHandler")
                .add(Dependency.required(ApmContext.class))
                .add(Dependency.required(ApmSession.class))
                .add(Dependency.required(Reporter.class))
                .add(Dependency.required(StartupTime.class))
                .factory(this::a)
                .eagerInDefaultApp()
                .build());
    }

    public CrashAnalysisJavaHandler a(ComponentContainer container) {
        if (!container.get(ApmContext.class).getOptions().getComponents().contains(ApmCrashAnalysisComponent.class)) {
            return null;
        }
        CrashAnalysisJavaHandler handler = new CrashAnalysisJavaHandler(container.get(Reporter.class),
                container.get(StartupTime.class), container.get(ApmSession.class).getSessionId(),
                Thread.getDefaultUncaughtExceptionHandler());
        new ActivityLifecycleRecorder(handler);
        Thread.setDefaultUncaughtExceptionHandler(handler);
        return handler;
    }
}
