package app.core;

import java.util.concurrent.CancellationException;

/**
 * A piece of work that can be cancelled, stored in a coroutine context under MediaTypes.JOB_KEY.
 */
public interface Job extends CoroutineElement {
    boolean isActive();

    boolean isCancelled();

    void cancel(CancellationException cause);
}
