package app.core;

/**
 * Request callback that pairs a request owner with an integer index.
 */
public final class IndexedRequest implements RequestCallback {
    public final int index;
    public final RequestOwner owner;

    public IndexedRequest(RequestOwner requestOwner, int i) {
        index = i;
        owner = requestOwner;
    }
}
