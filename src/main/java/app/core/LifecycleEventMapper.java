/*
 * Builds a lookup from each LifecycleEvent ordinal to a fixed case number, 1 to 7, so switches
 * over the enum can branch on stable ints. Each assignment is wrapped in a NoSuchFieldError catch,
 * so a missing constant leaves its slot at 0 instead of failing class initialization.
 */
package app.core;

public abstract class LifecycleEventMapper {
    // Maps LifecycleEvent ordinals to switch case labels.
    public static final int[] $SwitchMap$app$core$LifecycleEvent;

    static {
        // Sized to every constant; any constant not listed below keeps 0, which matches no case.
        // Example: ON_STOP's slot holds 2.
        int[] ordinals = new int[LifecycleEvent.values().length];
        try {
            ordinals[LifecycleEvent.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LifecycleEvent.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LifecycleEvent.ON_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LifecycleEvent.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LifecycleEvent.ON_RESUME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LifecycleEvent.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LifecycleEvent.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$core$LifecycleEvent = ordinals;
    }
}
