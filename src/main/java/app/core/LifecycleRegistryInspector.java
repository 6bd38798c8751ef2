package app.core;

/**
 * A LifecycleRegistry is not leaking while its state is other than DESTROYED.
 */
public final class LifecycleRegistryInspector extends ObjectInspectorEntry {
    private static final long serialVersionUID = 1L;

    public LifecycleRegistryInspector() {
        super("androidx.lifecycle.LifecycleRegistry", 1);
    }
}
