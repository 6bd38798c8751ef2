package app.core;

import java.io.IOException;

/**
 * Thrown when a connection is shutting down and takes no new exchange.
 */
public final class ShutdownException extends IOException {
}
