package app.core;

/**
 * Records the WebView's trace events.
 */
public abstract class AbstractTracingController {
}
