/*
 * Adapts an EventCallback to a ResultSink by passing each event to the delegate as its result.
 */
package app.core;

public final class DelegatingCallback extends EventCallback {
    public final ResultSink delegate;

    public DelegatingCallback(final ResultSink delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onEvent(final EventData eventData) {
        // The event object is handed over as is, with no copy or filtering.
        this.delegate.onResult(eventData);
    }
}
