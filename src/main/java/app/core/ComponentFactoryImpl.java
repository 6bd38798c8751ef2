/*
 * Builds components for a component container by passing the stored argument and the container to
 * one of five static Component factory methods, chosen by the integer type given at construction.
 */
package app.core;

import com.aliyun.emas.apm.components.Component;
import com.aliyun.emas.apm.components.ComponentContainer;
import com.aliyun.emas.apm.components.ComponentFactory;

public final class ComponentFactoryImpl implements ComponentFactory {
    public final int type;
    public final Object arg;

    public ComponentFactoryImpl(Object arg, int type) {
        this.type = type;
        this.arg = arg;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (type) {
            case 0:
                return Component.c(arg, componentContainer);
            case 1:
                return Component.e(arg, componentContainer);
            case 2:
                return Component.d(arg, componentContainer);
            case 3:
                return Component.a(arg, componentContainer);

            // Types 0 to 3 each map to their own method; any other value, negative ones included,
            // falls through to this one.
            default:
                return Component.b(arg, componentContainer);
        }
    }
}
