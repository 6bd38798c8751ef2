package com.aliyun.emas.apm;

import com.aliyun.emas.apm.components.ComponentRuntime;
import com.aliyun.emas.apm.components.ComponentRegistrar;
import com.aliyun.emas.apm.components.Component;

import java.util.List;

/**
 * The started APM: its options and the component container every component is found in.
 */
public final class ApmContext {
    private static volatile ApmContext instance;

    private final ApmOptions options;
    private final ComponentRuntime runtime;

    private ApmContext(ApmOptions options, List<ComponentRegistrar> registrars) {
        this.options = options;
        this.runtime = new ComponentRuntime(registrars, ComponentRegistrar::getComponents,
                Component.of(this, ApmContext.class), Component.of(options, ApmOptions.class));
    }

    /** Creates the context once; later calls return the first one. */
    static synchronized ApmContext create(ApmOptions options, List<ComponentRegistrar> registrars) {
        if (instance == null) {
            instance = new ApmContext(options, registrars);
        }
        return instance;
    }

    /** Throws until Apm.preStart has run. */
    public static ApmContext getInstance() {
        ApmContext context = instance;
        if (context == null) {
            throw new IllegalStateException("APM is not started: call Apm.preStart first.");
        }
        return context;
    }

    public ApmOptions getOptions() {
        return options;
    }

    public <T> T get(Class<T> type) {
        return runtime.get(type);
    }

    ComponentRuntime getRuntime() {
        return runtime;
    }
}
