/*
 * Contract for work that can be cancelled or given a time limit.
 */
package app.core;

public interface Cancellable {
    void cancel();

    /**
     * The unit of the timeout value is left to each implementation.
     */
    void setTimeout(long p0);
}
