/*
 * Passes writes and flushes to the sink inside an Http1Codec until close is called. Close runs
 * only once: it detaches the timeout and sets the codec's state field to 3. After that, write
 * throws and flush does nothing.
 */
package app.core;

import java.io.IOException;

public final class ClosableSink implements ByteSink {

    public final ForwardingTimeout timeout;
    public final Http1Codec delegate;
    public boolean closed;

    public ClosableSink(Http1Codec sink) {
        delegate = sink;
        // Wrapping the sink's timeout lets close redirect it to NONE while timeout() keeps
        // returning the same object.
        timeout = new ForwardingTimeout(sink.sink.timeout());
    }

    @Override
    public final void write(Buffer source, long byteCount) {
        Preconditions.checkNotNullParameter(source, "source");
        if (closed) {
            throw new IllegalStateException("closed".toString());
        }
        byte[] bytes = IoUtils.EMPTY_BYTES;
        long size = source.size;
        long fromIndex = 0;
        long arrayOffset = byteCount | fromIndex;
        // With a zero start offset, OR-ing keeps byteCount's sign, so this rejects a negative
        // count or one larger than source.size; e.g. size 10 with byteCount 12 throws.
        if ((arrayOffset < 0) || fromIndex > size || size - fromIndex < byteCount) {
            throw new ArrayIndexOutOfBoundsException();
        }
        Http1Codec sink = delegate;
        sink.sink.write(source, byteCount);
    }

    @Override
    public final void close() {
        if (closed) {
            return;
        }
        closed = true;
        Http1Codec sink = delegate;
        sink.getClass();
        ForwardingTimeout timeout = this.timeout;
        Timeout delegate = timeout.delegate;
        timeout.delegate = Timeout.NONE;
        delegate.clearDeadline();
        delegate.clearTimeout();
        sink.state = 3;
    }

    @Override
    public final void flush() throws IOException {
        if (closed) {
            return;
        }
        Http1Codec sink = delegate;
        sink.sink.flush();
    }

    @Override
    public final Timeout timeout() {
        return timeout;
    }
}
