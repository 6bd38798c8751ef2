/*
 * Shared TaskCreator whose createSubscriber forwards each call to a replaceable delegate, which
 * starts as a MultiTaskHelper built with 23.
 */
package app.core;

public final class DelegatingResolver implements TaskCreator {
    public static final DelegatingResolver INSTANCE = new DelegatingResolver();
    /**
     * Public and not final, and read again on every call, so assigning another TaskCreator changes
     * where later calls through INSTANCE go.
     */
    public TaskCreator delegate = new MultiTaskHelper(23);

    @Override
    public final TraceSession createSubscriber(String str, SubscribeSpec options) {
        return this.delegate.createSubscriber(str, options);
    }
}
