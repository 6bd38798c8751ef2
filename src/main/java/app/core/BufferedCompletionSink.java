/*
 * Queues sent elements in FIFO order up to capacity, or passes an element straight to the oldest
 * suspended receiver. Receivers take from the buffer first and suspend only when it is empty, so
 * waiting receivers and buffered elements never coexist. close runs once: it records the cause,
 * resumes every waiting receiver with a failure, then calls the close handler. The monitor guards
 * all state, and continuations and the handler are called after it is released.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.CancellationException;

/**
 * A channel that buffers up to capacity elements; a send with a receiver waiting hands the
 * element straight to it.
 */
public class BufferedCompletionSink implements CompletionSink {
    public final int capacity;
    private final ArrayDeque<Object> buffer = new ArrayDeque<>();
    private final ArrayDeque<Continuation> receivers = new ArrayDeque<>();
    private boolean closed;
    private Throwable closeCause;
    /**
     * Only one handler is kept; a second invokeOnClose before close replaces the first.
     */
    private ValueMapper2 closeHandler;

    public BufferedCompletionSink(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public Object trySend(Object element) {
        Continuation receiver;
        synchronized (this) {
            if (closed) {
                return new ClosedResult(closeCause);
            }
            receiver = receivers.poll();
            if (receiver == null) {
                // With capacity 2 and two elements buffered, a third send fails; capacity 0 fails
                // every send that finds no waiting receiver.
                if (buffer.size() >= capacity) {
                    return new FailedResult();
                }
                buffer.add(element);
                return UnitValue.instance;
            }
        }
        // The receiver is resumed after the lock is released, so its code runs without holding
        // this channel's monitor.
        receiver.resume(element);
        return UnitValue.instance;
    }

    @Override
    public synchronized Object tryReceive() {
        if (!buffer.isEmpty()) {
            return buffer.poll();
        }
        // Elements buffered before close still drain; only an empty, closed channel reports the
        // close.
        return closed ? new ClosedResult(closeCause) : new FailedResult();
    }

    @Override
    public synchronized Object receive(Continuation continuation) {
        if (!buffer.isEmpty()) {
            return buffer.poll();
        }
        if (closed) {
            // A closed, drained channel never suspends; receiveFailure's throwable is wrapped and
            // passed to throwOnFailure.
            ArrayConversions.throwOnFailure(ArrayConversions.createFailure(receiveFailure()));
        }
        receivers.add(continuation);
        // The continuation is resumed later by trySend with an element, or by close with a
        // failure.
        return CoroutineState.COROUTINE_SUSPENDED;
    }

    @Override
    public boolean close(Throwable cause) {
        List<Continuation> waiting;
        ValueMapper2 handler;
        synchronized (this) {
            if (closed) {
                return false;
            }
            closed = true;
            closeCause = cause;
            // Copied and cleared under the lock, so each waiting receiver is resumed exactly once,
            // outside it.
            waiting = new ArrayList<>(receivers);
            receivers.clear();
            handler = closeHandler;
        }
        for (Continuation receiver : waiting) {
            receiver.resume(ArrayConversions.createFailure(receiveFailure()));
        }
        if (handler != null) {
            handler.invoke(cause);
        }
        return true;
    }

    @Override
    public void cancel(CancellationException cause) {
        // The buffer is cleared even when close returns false, so buffered elements are dropped
        // and later receives see the close.
        close(cause != null ? cause : new CancellationException("Channel was cancelled"));
        synchronized (this) {
            buffer.clear();
        }
    }

    @Override
    public synchronized boolean isClosedForSend() {
        return closed;
    }

    @Override
    public void invokeOnClose(ValueMapper2 handler) {
        synchronized (this) {
            if (!closed) {
                closeHandler = handler;
                return;
            }
        }
        // Already closed: the handler runs at once with the stored cause.
        handler.invoke(closeCause);
    }

    @Override
    public ChannelIterator iterator() {
        return new ChannelIterator() {
        };
    }

    private Throwable receiveFailure() {
        // close(null) leaves closeCause null, so receivers get a NoSuchElementException.
        return closeCause != null ? closeCause : new NoSuchElementException("Channel was closed");
    }
}
