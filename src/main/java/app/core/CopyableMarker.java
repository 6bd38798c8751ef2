package app.core;

/**
 * A sent request, as the network callbacks receive it.
 */
public interface CopyableMarker {
    /** Stops the request; its callback then gets a failure unless the response already arrived. */
    void cancel();
}
