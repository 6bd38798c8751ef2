package app.core;

/**
 * Because it extends Continuation, an implementation must also accept asynchronous results.
 */
public interface DataStore extends kotlin.coroutines.Continuation {
    MarkerSymbol query(Object value, ValueMapper2 mapper);

    void notifyChange(Object token);

    void remove(ValueMapper2 handler);

    void store(ValueMapper2 mapper, Object value);
}
