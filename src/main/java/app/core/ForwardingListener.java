/*
 * Forwards each intercepted message's level, tag and text to the wrapped log dispatcher; the
 * consent manager and annotation id are ignored.
 */
package app.core;

public final class ForwardingListener implements LogListener {
    public final LogSink listener;

    public ForwardingListener(LogDispatcher logDispatcher) {
        this.listener = logDispatcher;
    }

    @Override
    public final void interceptMessage(PolicyConsentManager policyConsentManager, int annotationId, LogLevel level, String tag, String message) {
        this.listener.log(level, tag, message);
    }
}
