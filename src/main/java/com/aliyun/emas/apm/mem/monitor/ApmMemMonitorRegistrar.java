/*
 * Registers the memory monitor as a container component and builds it on request. getComponents
 * declares the monitor with its required dependencies and adds a library version entry.
 * provideMonitor is a static entry point that forwards to createMonitor. createMonitor builds a
 * monitor only when the options list the monitor component, pulling each dependency from the
 * container and logging how long creation took.
 */
package com.aliyun.emas.apm.mem.monitor;

import com.aliyun.emas.apm.ApmContext;
import com.aliyun.emas.apm.ApmOptions;
import com.aliyun.emas.apm.ApmSession;
import com.aliyun.emas.apm.StartupTime;
import com.aliyun.emas.apm.components.Component;
import com.aliyun.emas.apm.components.ComponentContainer;
import com.aliyun.emas.apm.components.ComponentRegistrar;
import com.aliyun.emas.apm.components.Dependency;
import com.aliyun.emas.apm.events.Subscriber;
import com.aliyun.emas.apm.keyvalue.CustomKeyValueProvider;
import com.aliyun.emas.apm.logger.Logger;
import com.aliyun.emas.apm.platforminfo.LibraryVersionComponent;
import com.aliyun.emas.apm.report.Reporter;
import com.aliyun.emas.apm.settings.SettingProvider;
import com.aliyun.emas.apm.user.UserProvider;

import java.util.Arrays;
import java.util.List;

import app.core.RegistrarComponentFactory;

/**
 * 类描述：ApmMemMonitorRegistrar注册.
 */
public class ApmMemMonitorRegistrar implements ComponentRegistrar {

    private ApmMemMonitor createMonitor(ComponentContainer container) {
        ApmContext impl = container.get(ApmContext.class);
        // When the options' component list lacks ApmMemMonitorComponent, no monitor is built and
        // null is returned, so any caller of this path must handle a null result.
        if(!impl.getOptions().getComponents().contains(ApmMemMonitorComponent.class)){
            return null;
        }
        // The child logger tagged "MemMonitor" is handed to the monitor and also used below for
        // the timing message.
        Logger logger =  container.get(Logger.class).getLogger("MemMonitor");
        // The timing covers all of ApmMemMonitor.create, including replaying cached custom keys,
        // subscribing to key events and initializing the manager.
        long start = System.currentTimeMillis();
        ApmMemMonitor memMonitor = ApmMemMonitor.create(impl,
                container.get(ApmSession.class),
                container.get(SettingProvider.class),
                container.get(Subscriber.class),
                container.get(Reporter.class),
                container.get(UserProvider.class),
                container.get(ApmOptions.class),
                container.get(StartupTime.class),
                container.get(CustomKeyValueProvider.class),
                logger);

        // Elapsed time is end minus start; for example, a start of 1000 ms and an end of 1035 ms
        // logs 35 ms.
        logger.i("Initializing MemMonitor blocked main for " + (System.currentTimeMillis() - start) + " ms");
        return memMonitor;

    }

    @Override
    public List<Component<?>> getComponents() {
        // The list holds two entries: the monitor component and a version component reporting
        // "ApmMemMonitor" at "1.4.0".
        return Arrays.asList(Component.builder(ApmMemMonitor.class)
                        .name("ApmMemMonitor")
                        .add(Dependency.required(ApmContext.class))
                        .add(Dependency.required(Subscriber.class))
                        .add(Dependency.required(ApmSession.class))
                        .add(Dependency.required(SettingProvider.class))
                        .add(Dependency.required(Reporter.class))
                        .add(Dependency.required(Logger.class))
                        .add(Dependency.required(UserProvider.class))
                        .add(Dependency.required(ApmOptions.class))
                        .add(Dependency.required(StartupTime.class))
                        .add(Dependency.required(CustomKeyValueProvider.class))
                        .factory(new RegistrarComponentFactory(this, 2))
                        .eagerInDefaultApp()
                        .build(),
                LibraryVersionComponent.create("ApmMemMonitor", "1.4.0"));
    }

    /**
     * The registrar is passed explicitly because createMonitor is an instance method.
     */
    public static ApmMemMonitor provideMonitor(ApmMemMonitorRegistrar registrar,
                                                   ComponentContainer componentContainer) {
        return registrar.createMonitor(componentContainer);
    }
}
