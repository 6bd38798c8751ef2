/*
 * A lifecycle observer whose behaviour depends on which constructor built it. The GeneratedAdapter
 * array form sets kind 0, and the SavedStateBundleSaver form sets kind 1.
 */
package app.core;

public final class LifecycleObserverAdapter implements LifecycleObserver2 {
    public final Object target;
    public final int kind;

    public LifecycleObserverAdapter(SavedStateBundleSaver savedStateBundleSaver) {
        this.kind = 1;
        this.target = savedStateBundleSaver;
    }

    public LifecycleObserverAdapter(androidx.lifecycle.GeneratedAdapter[] generatedAdapterArr) {
        this.kind = 0;
        this.target = generatedAdapterArr;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, LifecycleEvent lifecycleEvent) {
        // i11 becomes 1 only for ON_CREATE, and it selects between restoring and throwing.
        int i11 = 0;
        final int kind = this.kind;
        final Object target = this.target;
        Object obj = null;
        switch (kind) {
            case 0:
                new ComputedCache(1);
                final androidx.lifecycle.GeneratedAdapter[] array = (androidx.lifecycle.GeneratedAdapter[]) target;
                if (array.length > 0) {
                    androidx.lifecycle.GeneratedAdapter generatedAdapter = array[0];
                    throw null;
                }
                if (array.length > 0) {
                    androidx.lifecycle.GeneratedAdapter generatedAdapter2 = array[0];
                    throw null;
                }
                return;
            case 1:
                // Only ON_CREATE is accepted; any other event throws IllegalStateException. For
                // example, ON_START gives "Next event must be ON_CREATE, it was ON_START".
                if (lifecycleEvent == LifecycleEvent.ON_CREATE) {
                    i11 = 1;
                }
                if (i11 != 0) {
                    // The lifecycle's onExit receives this observer before the saver's
                    // restoreState runs.
                    lifecycleOwner.getLifecycle().onExit(this);
                    ((SavedStateBundleSaver) target).restoreState();
                    return;
                } else {
                    obj = "Next event must be ON_CREATE, it was " + lifecycleEvent;
                    throw new IllegalStateException(obj.toString());
                }
            default:
                java.util.Objects.requireNonNull(target);
                throw null;
        }
    }
}
