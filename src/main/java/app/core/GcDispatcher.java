package app.core;

import java.util.ArrayList;

/**
 * Holds the observers of one kind of app event (garbage collections, lifecycle events...); a
 * subclass names the observer type as its type argument. Changes to the list, and the
 * dispatcher's other work, go through dispatch.
 */
public class GcDispatcher<T> {
    public final ArrayList<Object> listeners = new ArrayList<>();

    public void register(Object observer) {
        dispatch(new ListenerRegistrationTask(this, observer, 0));
    }

    public void dispatch(Runnable task) {
        task.run();
    }
}
