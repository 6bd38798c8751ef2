package io.flutter.embedding.engine.plugins.lifecycle;

/**
 * Stand-in: hands plugins the lifecycle of the activity or fragment they are attached to.
 */
public class HiddenLifecycleReference {
    private final Object lifecycle;

    public HiddenLifecycleReference(Object lifecycle) {
        this.lifecycle = lifecycle;
    }
}
