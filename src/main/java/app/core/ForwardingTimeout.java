package app.core;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * A timeout that passes every call on to another one, which can be swapped (for example for NONE
 * once a stream is done with its own).
 */
public final class ForwardingTimeout extends Timeout {
    public Timeout delegate;

    public ForwardingTimeout(Timeout delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Timeout timeout(long timeout, TimeUnit unit) {
        return delegate.timeout(timeout, unit);
    }

    @Override
    public final boolean hasDeadline() {
        return delegate.hasDeadline();
    }

    @Override
    public final long deadlineNanoTime() {
        return delegate.deadlineNanoTime();
    }

    @Override
    public final Timeout deadlineNanoTime(long deadlineNanoTime) {
        return delegate.deadlineNanoTime(deadlineNanoTime);
    }

    @Override
    public final Timeout clearTimeout() {
        return delegate.clearTimeout();
    }

    @Override
    public final Timeout clearDeadline() {
        return delegate.clearDeadline();
    }

    @Override
    public final void throwIfReached() throws IOException {
        delegate.throwIfReached();
    }
}
