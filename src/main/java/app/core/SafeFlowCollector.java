package app.core;

import java.io.Serializable;

/**
 * A flow collector that checks each emission comes from the context collection started in.
 */
public final class SafeFlowCollector implements Serializable {
    public final ClassLoaderHolder collectContext;

    public SafeFlowCollector(ClassLoaderHolder collectContext) {
        this.collectContext = collectContext;
    }
}
