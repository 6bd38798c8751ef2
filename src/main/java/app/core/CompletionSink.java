package app.core;

import java.util.concurrent.CancellationException;

/**
 * A channel: elements sent to it are received in order. trySend and tryReceive answer at once
 * (a FailedResult, or a ClosedResult once it is closed); receive suspends until an element comes.
 */
public interface CompletionSink {
    Object trySend(Object element);

    Object tryReceive();

    Object receive(Continuation continuation);

    boolean close(Throwable cause);

    void cancel(CancellationException cause);

    boolean isClosedForSend();

    void invokeOnClose(ValueMapper2 handler);

    ChannelIterator iterator();
}
