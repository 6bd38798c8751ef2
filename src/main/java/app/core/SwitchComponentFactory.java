package app.core;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.tracing.FirebaseTrace;

/**
 * Creates a Firebase component in one of two ways picked by kind. arg must have the type that
 * branch casts to.
 */
public final class SwitchComponentFactory implements ComponentFactory {
    public final int kind;
    public final String name;
    public final Object arg;

    public SwitchComponentFactory(int kind, String name, Object arg) {
        this.kind = kind;
        this.name = name;
        this.arg = arg;
    }

    @Override
    public final Object create(ComponentContainer container) {
        // kind 0 needs arg to be a VersionExtractor; any other kind needs a Component, else the
        // cast throws ClassCastException. The component is made inside a trace named name.
        if (kind == 0) {
            return LibraryVersionComponent.fromContext(name, (LibraryVersionComponent.VersionExtractor) arg).getFactory().create(container);
        }
        FirebaseTrace.pushTrace(name);
        try {
            return ((Component) arg).getFactory().create(container);
        } finally {
            FirebaseTrace.popTrace();
        }
    }
}
