package app.core;

public final class DelegatingResolver implements SessionResolver {
    public static final DelegatingResolver INSTANCE = new DelegatingResolver();
    /**
     * Public and mutable. Each resolve uses whatever delegate is set at that moment.
     */
    public SessionResolver delegate = new MultiTaskHelper(23);

    @Override
    public final TraceSession resolve(String str, SessionOptions options) {
        return this.delegate.resolve(str, options);
    }
}
