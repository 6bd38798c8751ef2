package app.core;

/**
 * One link of the formatted log chain: handles the arguments and may hand them on through the
 * manager.
 */
public interface LogInterceptor {
    void intercept(PolicyConsentManager chain, int index, LogLevel level, String tag, Object[] args);
}
