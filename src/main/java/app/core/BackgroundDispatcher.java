package app.core;

import java.util.ArrayList;

/**
 * Tells its listeners when the app moves to the foreground (code 0) or the background (code 1).
 */
public class BackgroundDispatcher extends GcDispatcher<ValueCallback2> {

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
