package app.core;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the errors gathered so far; b delivers the terminal event once, then holds
 * ErrorMarkers.b.
 */
public final class ErrorCollector extends AtomicReference {
    private static final long serialVersionUID = 3949248817947090603L;

    public void b(ExtensionInterface downstream) {
        Object error = getAndSet(ErrorMarkers.b);
        if (error == null) {
            downstream.onComplete();
        } else if (error != ErrorMarkers.b) {
            downstream.onError((Throwable) error);
        }
    }
}
