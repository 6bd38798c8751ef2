package app.core;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.inject.Provider;

public final class ComponentProvider implements Provider {
    public final int kind;
    public final ComponentRegistrar registrar;

    public ComponentProvider(ComponentRegistrar registrar, int kind) {
        this.kind = kind;
        this.registrar = registrar;
    }

    /**
     * kind 0 picks the first ComponentRuntime factory and any other value the second. The
     * registrar is passed through unchanged.
     */
    @Override
    public final Object get() {
        int kind = this.kind;
        ComponentRegistrar registrar = this.registrar;
        switch (kind) {
            case 0:
                return ComponentRuntime.c(registrar);
            default:
                return ComponentRuntime.Builder.b(registrar);
        }
    }
}
