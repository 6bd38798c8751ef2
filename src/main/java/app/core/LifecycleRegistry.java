/*
 * Keeps one owner's lifecycle state and walks each attached observer toward it one event at a
 * time, so no observer skips a state. handleLifecycleEvent jumps the state straight to the event's
 * target, and onEnter adds a holder for a new observer; both then call sync to send the missing
 * steps. Observers are held in attach order, and the owner is held weakly.
 */
package app.core;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The lifecycle of one owner: keeps its state and brings each attached observer to it, one event
 * at a time, when an event is handled or an observer attaches.
 */
public class LifecycleRegistry extends AttachmentListener {
    /**
     * Held weakly so the registry does not keep its owner alive; once the owner is collected, sync
     * sends nothing.
     */
    public final WeakReference<LifecycleOwner> owner;
    /**
     * Insertion order decides which observer sync moves first.
     */
    public final LinkedHashMap<Attachment, LifecycleObserverHolder> observers = new LinkedHashMap<>();
    public LifecycleState state = LifecycleState.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void onEnter(Attachment observer) {
        // An observer attached after destruction starts at DESTROYED and so receives no events,
        // since neither upFrom nor downFrom has a step from there.
        LifecycleState initial = state == LifecycleState.DESTROYED ? LifecycleState.DESTROYED : LifecycleState.INITIALIZED;
        // Attaching the same observer twice does nothing, and its holder keeps its current state.
        if (observers.containsKey(observer)) {
            return;
        }
        observers.put(observer, new LifecycleObserverHolder(observer, initial));
        sync();
    }

    @Override
    public void onExit(Attachment observer) {
        observers.remove(observer);
    }

    public void handleLifecycleEvent(LifecycleEvent event) {
        // Example: going from RESUMED, ON_DESTROY sets DESTROYED here, and sync then sends a
        // RESUMED holder ON_PAUSE, ON_STOP and ON_DESTROY in turn as its state follows each event.
        state = event.targetState();
        sync();
    }

    private void sync() {
        LifecycleOwner lifecycleOwner = owner.get();
        if (lifecycleOwner == null) {
            return;
        }
        // Iterates over a copy of the holders, so a callback that detaches an observer does not
        // break the loop; containsValue stops stepping a holder once it has been removed.
        for (LifecycleObserverHolder holder : new ArrayList<>(observers.values())) {
            while (observers.containsValue(holder) && holder.state != state) {
                // Enum compareTo follows LifecycleState's declared order: a holder earlier in that
                // order steps up, and a holder later in it steps down.
                LifecycleEvent event = holder.state.compareTo(state) < 0 ? upFrom(holder.state) : downFrom(holder.state);
                // When there is no step in that direction, this break keeps the loop from spinning
                // on a holder that cannot reach the state.
                if (event == null) {
                    break;
                }
                holder.handleLifecycleEvent(lifecycleOwner, event);
            }
        }
    }

    private static LifecycleEvent upFrom(LifecycleState state) {
        switch (state) {
            case INITIALIZED:
                return LifecycleEvent.ON_CREATE;
            case CREATED:
                return LifecycleEvent.ON_START;
            case STARTED:
                return LifecycleEvent.ON_RESUME;
            default:
                return null;
        }
    }

    private static LifecycleEvent downFrom(LifecycleState state) {
        switch (state) {
            case RESUMED:
                return LifecycleEvent.ON_PAUSE;
            case STARTED:
                return LifecycleEvent.ON_STOP;
            case CREATED:
                return LifecycleEvent.ON_DESTROY;
            default:
                return null;
        }
    }
}
