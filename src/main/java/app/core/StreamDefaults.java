/*
 * A shared mapper that casts its argument to ProviderStream and returns its iterator; any other
 * type throws ClassCastException.
 */
package app.core;

/**
 * Gives a ProviderStream's iterator.
 */
public final class StreamDefaults implements ValueMapper2 {
    public static final StreamDefaults DEFAULT = new StreamDefaults();

    @Override
    public final Object invoke(Object stream) {
        return ((ProviderStream) stream).iterator();
    }
}
