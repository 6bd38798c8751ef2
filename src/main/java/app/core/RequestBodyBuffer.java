/*
 * Holds everything written and passes it to the wrapped sink only on flush or close. Writing after
 * close throws, and a second close does nothing.
 */
package app.core;

import java.io.IOException;

/**
 * Collects what a request body writes and passes it on to sink in one piece on flush or close.
 */
public final class RequestBodyBuffer implements ByteSink {
    public final ByteSink sink;
    public final Buffer buffer = new Buffer();
    public boolean closed;

    public RequestBodyBuffer(ByteSink sink) {
        this.sink = sink;
    }

    @Override
    public void write(Buffer source, long byteCount) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        buffer.write(source, byteCount);
    }

    @Override
    public void flush() throws IOException {
        // An empty buffer is not written, but the wrapped sink is still flushed.
        if (buffer.size > 0) {
            sink.write(buffer, buffer.size);
        }
        sink.flush();
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        // Marked closed before the final write, so a failing write still leaves it closed.
        closed = true;
        if (buffer.size > 0) {
            sink.write(buffer, buffer.size);
        }
        sink.close();
    }

    @Override
    public Timeout timeout() {
        return sink.timeout();
    }
}
