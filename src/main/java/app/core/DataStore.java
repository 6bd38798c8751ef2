package app.core;

/**
 * Because it extends AsyncCallback, an implementation must also accept asynchronous results.
 */
public interface DataStore extends AsyncCallback {
    MarkerSymbol query(Object value, ValueMapper2 mapper);

    void notifyChange(Object token);

    void remove(ValueMapper2 handler);

    void store(ValueMapper2 mapper, Object value);
}
