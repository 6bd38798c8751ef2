package com.aliyun.emas.apm.crash.anr;

import com.aliyun.emas.apm.ApmContext;
import com.aliyun.emas.apm.components.Component;
import com.aliyun.emas.apm.components.ComponentContainer;
import com.aliyun.emas.apm.components.ComponentRegistrar;
import com.aliyun.emas.apm.components.Dependency;
import com.aliyun.emas.apm.crash.ApmCrashAnalysisComponent;
import com.aliyun.emas.apm.crash.internal.CrashAnalysisAnrHandler;

import java.util.Collections;
import java.util.List;

/**
 * Registers the ANR handler.
 * Builds nothing (null) unless ApmCrashAnalysisComponent is in the options.
 */
public final class CrashAnalysisAnrRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(CrashAnalysisAnrHandler.class)
                .name("CrashAnalysisAnrHandler")
                .add(Dependency.required(ApmContext.class))
                .factory(this::a)
                .eagerInDefaultApp()
                .build());
    }

    public CrashAnalysisAnrHandler a(ComponentContainer container) {
        if (!container.get(ApmContext.class).getOptions().getComponents().contains(ApmCrashAnalysisComponent.class)) {
            return null;
        }
        return new CrashAnalysisAnrHandler();
    }
}
