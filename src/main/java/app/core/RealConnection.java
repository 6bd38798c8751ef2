package app.core;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A connection to a server that calls share: its route, the TLS handshake and protocol agreed on,
 * the HTTP/2 connection when it speaks HTTP/2, and counts of how its streams went. Once
 * noNewStreams is set it takes no new exchanges.
 */
public final class RealConnection {
    /** Routes that failed to connect; calls try the others first. */
    public static final Set<Object> FAILED_ROUTES = new LinkedHashSet<>();

    public final Object route;
    public Object handshake;
    public Object protocol;
    public Connection activeStream;
    public boolean noNewStreams;
    public int successCount;
    public int failureCount;
    public int refusedStreamCount;

    public RealConnection(Object route) {
        this.route = route;
    }

    public synchronized void noNewExchanges() {
        noNewStreams = true;
    }

    /** Remembers that route failed for calls of client. */
    public static void recordRouteFailure(Object client, Object route, IOException failure) {
        synchronized (FAILED_ROUTES) {
            FAILED_ROUTES.add(route);
        }
    }
}
