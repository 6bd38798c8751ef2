package app.core;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.inject.Provider;

public final class ComponentProvider implements Provider {
    public final int kind;
    public final ComponentRegistrar registrar;

    public ComponentProvider(ComponentRegistrar registrar, int kind) {
        this.kind = kind;
        this.registrar = registrar;
    }

    /**
     * The lazy registrar a component runtime (kind 0) or its builder (any other kind) reads: the
     * registrar, passed through unchanged.
     */
    @Override
    public final Object get() {
        int kind = this.kind;
        ComponentRegistrar registrar = this.registrar;
        switch (kind) {
            case 0:
                return registrar;
            default:
                return registrar;
        }
    }
}
