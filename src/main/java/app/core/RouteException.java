package app.core;

import java.io.IOException;

/**
 * No route to the server could be connected; the cause is the first failure.
 */
public final class RouteException extends IOException {
    public RouteException(IOException firstConnectException) {
        super(firstConnectException);
    }
}
