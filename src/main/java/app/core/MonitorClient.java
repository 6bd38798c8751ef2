package app.core;

/**
 * Receives reports on how a keyset's primitives are used.
 */
public interface MonitorClient {
}
