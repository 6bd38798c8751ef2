/*
 * Writes a message body in HTTP/1.1 chunked transfer encoding through the codec's sink, framing
 * each write as one chunk. close sends the terminating zero-size chunk only once, detaches the
 * forwarding timeout and sets the codec state to 3. After close, flush does nothing and write
 * throws.
 */
package app.core;

import java.io.IOException;

public final class ChunkedSink implements ByteSink {
    public boolean closed;
    public final Http1Codec connection;
    public final ForwardingTimeout timeout;

    public ChunkedSink(Http1Codec http1Codec) {
        this.connection = http1Codec;
        // Wraps the sink's timeout so that close can later swap its delegate for Timeout.NONE.
        this.timeout = new ForwardingTimeout(http1Codec.sink.timeout());
    }

    @Override
    public final synchronized void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        // The literal is the final zero-size chunk followed by the empty trailer that ends a
        // chunked body.
        this.connection.sink.K("0\r\n\r\n");
        Http1Codec http1Codec = this.connection;
        ForwardingTimeout forwardingTimeout = this.timeout;
        http1Codec.getClass();
        Timeout timeout = forwardingTimeout.delegate;
        forwardingTimeout.delegate = Timeout.NONE;
        timeout.clearDeadline();
        timeout.clearTimeout();
        this.connection.state = 3;
    }

    @Override
    public final synchronized void flush() throws IOException {
        if (this.closed) {
            return;
        }
        this.connection.sink.flush();
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public final void write(Buffer buffer, long byteCount) {
        Preconditions.checkNotNullParameter(buffer, "source");
        if (!(!this.closed)) {
            throw new IllegalStateException("closed".toString());
        }
        // Zero bytes write nothing, because an empty chunk would mark the end of the body.
        if (byteCount == 0) {
            return;
        }
        // chunk: size line, data, CRLF
        Http1Codec http1Codec = this.connection;
        http1Codec.sink.j(byteCount);
        o.jp bufferedSink = http1Codec.sink;
        bufferedSink.K("\r\n");
        bufferedSink.write(buffer, byteCount);
        bufferedSink.K("\r\n");
    }
}
