package app.core;

/**
 * Handles requests sent over HTTP.
 */
public interface HttpHandler {
}
