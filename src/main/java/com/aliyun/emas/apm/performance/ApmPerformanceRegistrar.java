/*
 * Registers PerformanceManager as the "ApmPerformance" component, which needs ApmContext,
 * Subscriber and Logger and is created eagerly in the default app, together with a library version
 * component. createComponent builds the manager only when ApmPerformanceComponent is listed in the
 * options' components, and it logs how long creation took.
 */
package com.aliyun.emas.apm.performance;

import com.aliyun.emas.apm.ApmContext;
import com.aliyun.emas.apm.components.Component;
import com.aliyun.emas.apm.components.ComponentContainer;
import com.aliyun.emas.apm.components.ComponentRegistrar;
import com.aliyun.emas.apm.components.Dependency;
import com.aliyun.emas.apm.events.Subscriber;
import com.aliyun.emas.apm.logger.Logger;
import com.aliyun.emas.apm.platforminfo.LibraryVersionComponent;

import java.util.Arrays;
import java.util.List;

import app.core.RegistrarComponentFactory;

public class ApmPerformanceRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Arrays.asList(Component.builder(PerformanceManager.class)
            .name("ApmPerformance")
            .add(Dependency.required(ApmContext.class))
            .add(Dependency.required(Subscriber.class))
            .add(Dependency.required(Logger.class))
            .factory(new RegistrarComponentFactory(this, 3))
            .eagerInDefaultApp()
            .build(),
                LibraryVersionComponent.create("ApmPerformance", "2.3.0"));
    }

    private PerformanceManager createComponent(ComponentContainer container) {
        ApmContext apmContext = container.get(ApmContext.class);
        List list = apmContext.getOptions().getComponents();
        // When the feature is not enabled in the options, the component resolves to null instead
        // of a manager.
        if (!list.contains(ApmPerformanceComponent.class)) {
            return null;
        }
        Logger logger = container.get(Logger.class);
        Logger logger2 = logger.getLogger("Performance");
        // The measured span covers both the Subscriber lookup and PerformanceManager.create. For
        // example, readings of 1000 and 1042 log "42 ms".
        long j = System.currentTimeMillis();
        Subscriber subscriber = container.get(Subscriber.class);
        PerformanceManager performanceManager = PerformanceManager.create(apmContext, subscriber);
        long j3 = System.currentTimeMillis();

        logger2.i("Initializing Performance blocked main for " + (j3 - j) + " ms");
        return performanceManager;
    }

    /**
     * Static accessor so code outside the instance can reach the private createComponent.
     */
    public static PerformanceManager createFromContainer(ApmPerformanceRegistrar registrar, ComponentContainer container) {
        return registrar.createComponent(container);
    }
}
