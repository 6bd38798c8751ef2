/*
 * Wraps any attachment as a lifecycle observer and remembers the state it has reached. The
 * constructor picks an adapter based on the attachment's type. handleLifecycleEvent then forwards
 * each event to that adapter and keeps the stored state in step with it.
 */
package app.core;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;

public final class LifecycleObserverHolder {
    public final LifecycleObserver2 observer;
    public LifecycleState state;

    public LifecycleObserverHolder(Attachment attachment, LifecycleState state) {
        LifecycleObserver2 observer;
        Preconditions.checkNotNull(attachment);
        HashMap hashMap = LifecycleReflector.typeCache;
        boolean z = attachment instanceof LifecycleObserver2;
        boolean z2 = attachment instanceof DefaultObserver;
        // An attachment of both kinds gets one adapter that serves both roles; one that is only a
        // DefaultObserver gets null as the second argument.
        if (z && z2) {
            observer = new ObserverAdapter((DefaultObserver) attachment, (LifecycleObserver2) attachment);
        } else if (z2) {
            observer = new ObserverAdapter((DefaultObserver) attachment, null);
        } else if (z) {
            observer = (LifecycleObserver2) attachment;
        } else {
            // For any other object, resolveType decides the path: result 2 uses the generated
            // adapter constructors cached for that class, and any other result falls back to a
            // plain ObserverAdapter.
            Class<?> observerClass = attachment.getClass();
            if (LifecycleReflector.resolveType(observerClass) == 2) {
                Object obj = LifecycleReflector.adapterConstructors.get(observerClass);
                Preconditions.checkNotNull(obj);
                List list = (List) obj;
                if (list.size() == 1) {
                    LifecycleReflector.instantiateAdapter((Constructor) list.get(0), attachment);
                    throw null;
                }
                int size = list.size();
                androidx.lifecycle.GeneratedAdapter[] generatedAdapterArr = new androidx.lifecycle.GeneratedAdapter[size];
                if (size > 0) {
                    LifecycleReflector.instantiateAdapter((Constructor) list.get(0), attachment);
                    throw null;
                }
                observer = new LifecycleObserverAdapter(generatedAdapterArr);
            } else {
                observer = new ObserverAdapter(attachment);
            }
        }
        this.observer = observer;
        this.state = state;
    }

    public final void handleLifecycleEvent(LifecycleOwner lifecycleOwner, LifecycleEvent lifecycleEvent) {
        LifecycleState newState = lifecycleEvent.targetState();
        LifecycleState lifecycleState = this.state;
        Preconditions.checkNotNull(lifecycleState, "state1");
        // Before notifying, the state is lowered to the smaller of the old and the target state,
        // so during the callback it never reads ahead of either. After the callback it is set to
        // the event's target state.
        this.state = newState.compareTo(lifecycleState) < 0 ? newState : lifecycleState;
        this.observer.onStateChanged(lifecycleOwner, lifecycleEvent);
        this.state = newState;
    }
}
