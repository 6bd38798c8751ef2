/*
 * Adapts LogSink to PolicyConsentManager by passing each log call's level and two strings to
 * proceedWithString, with -1 as the first argument.
 */
package app.core;

public final class ResultForwarder implements LogSink {
    public final PolicyConsentManager manager;

    public ResultForwarder(PolicyConsentManager policyConsentManager) {
        this.manager = policyConsentManager;
    }

    @Override
    public final void log(LogLevel logLevel, String str, String str2) {
        this.manager.proceedWithString(-1, logLevel, str, str2);
    }
}
