package com.aliyun.emas.apm.crash.lag;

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

import java.util.Collections;
import java.util.List;

import app.core.RegistrarComponentFactory3;

/**
 * Registers the lag handler, which reports the lags it is given.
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
                .factory(new RegistrarComponentFactory3(4))
                .eagerInDefaultApp()
                .build());
    }

    public static CrashAnalysisLagHandler a(ComponentContainer container) {
        if (!container.get(ApmContext.class).getOptions().getComponents().contains(ApmCrashAnalysisComponent.class)) {
            return null;
        }
        return new CrashAnalysisLagHandler(container.get(Reporter.class), container.get(StartupTime.class),
                container.get(ApmSession.class).getSessionId());
    }
}
