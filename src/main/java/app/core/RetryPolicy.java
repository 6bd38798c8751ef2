package app.core;

/**
 * Decides how a failed media load is retried.
 */
public interface RetryPolicy {
}
