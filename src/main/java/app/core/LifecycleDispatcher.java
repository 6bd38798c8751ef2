package app.core;

import java.util.ArrayList;

/**
 * Tells its listeners of activity and fragment lifecycle events.
 */
public class LifecycleDispatcher extends GcDispatcher {

    /**
     * Hands the event to every listener registered when the dispatch runs.
     */
    public final void dispatch(ActionConsumer event) {
        dispatch(() -> {
            for (Object listener : new ArrayList<>(listeners)) {
                event.accept(listener);
            }
        });
    }
}
