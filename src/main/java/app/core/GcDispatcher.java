package app.core;

import java.util.ArrayList;

/**
 * Holds the observers told of garbage collections; a subclass names the observer type as its type
 * argument. Changes to the list go through post.
 */
public class GcDispatcher<T> {
    public final ArrayList<Object> listeners = new ArrayList<>();

    public void register(Object observer) {
        post(new ListenerRegistrationTask(this, observer, 0));
    }

    public void post(Runnable task) {
        task.run();
    }
}
