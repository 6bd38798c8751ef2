package com.aliyun.emas.apm.remote.log;

import com.aliyun.emas.apm.ApmOptions;
import com.aliyun.emas.apm.components.Component;
import com.aliyun.emas.apm.components.ComponentContainer;
import com.aliyun.emas.apm.components.ComponentRegistrar;
import com.aliyun.emas.apm.components.Dependency;
import com.aliyun.emas.apm.events.Subscriber;
import com.aliyun.emas.apm.logger.Logger;
import com.aliyun.emas.apm.platforminfo.LibraryVersionComponent;
import com.aliyun.emas.apm.report.Reporter;
import com.aliyun.emas.apm.settings.SettingProvider;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.core.RegistrarComponentFactory;

/**
 * Registers the remote log and starts it when the container starts; it initializes itself once
 * the "tlog" rule is enabled.
 */
public final class ApmRemoteLogRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Arrays.asList(Component.builder(RemoteLog.class)
                        .name("ApmRemoteLog")
                        .add(Dependency.required(ApmOptions.class))
                        .add(Dependency.required(Subscriber.class))
                        .add(Dependency.required(SettingProvider.class))
                        .add(Dependency.required(Reporter.class))
                        .add(Dependency.required(Logger.class))
                        .add(Dependency.required(ExecutorService.class))
                        .factory(new RegistrarComponentFactory(this, 4))
                        .eagerInDefaultApp()
                        .build(),
                LibraryVersionComponent.create("ApmRemoteLog", "2.3.0"));
    }

    public static RemoteLog b(ApmRemoteLogRegistrar registrar, ComponentContainer container) {
        RemoteLog remoteLog = RemoteLog.getInstance2();
        remoteLog.start(container.get(Subscriber.class), container.get(SettingProvider.class),
                container.get(ApmOptions.class), container.get(Reporter.class),
                container.get(Logger.class).getLogger("RemoteLog"), container.get(ExecutorService.class));
        return remoteLog;
    }
}
