package app.core;

/**
 * The network a log event was sent over: its type and, on mobile, its subtype.
 */
public abstract class NetworkConnectionInfo {
}
