/*
 * Wraps a body sink, counts the bytes that reach it, and reports the end of the body to the
 * recorder once, on close or on the first I/O failure. A contentLength of -1 turns off the length
 * checks.
 */
package app.core;

import java.io.IOException;
import java.net.ProtocolException;

/**
 * Writes a request body and tells the recorder when it is closed or fails, with the number of
 * bytes written. Other than contentLength bytes (unless -1) is an error.
 */
public final class RequestBodySink implements ByteSink {
    public final CallRecorder recorder;
    public final ByteSink delegate;
    public final long contentLength;
    public long bytesReceived;
    public boolean completed;
    public boolean closed;

    public RequestBodySink(CallRecorder recorder, ByteSink delegate, long contentLength) {
        this.recorder = recorder;
        this.delegate = delegate;
        this.contentLength = contentLength;
    }

    @Override
    public void write(Buffer source, long byteCount) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        // Checked before writing, so an overlong write sends nothing: with 10 expected and 8
        // written, writing 5 throws "expected 10 bytes but received 13".
        if (contentLength != -1 && bytesReceived + byteCount > contentLength) {
            throw sneakyThrow(new ProtocolException(
                    "expected " + contentLength + " bytes but received " + (bytesReceived + byteCount)));
        }
        try {
            delegate.write(source, byteCount);
            // Counted only after the delegate accepts the bytes.
            bytesReceived += byteCount;
        } catch (Exception e) {
            // IOExceptions go through complete so the recorder hears the failure, and whatever it
            // returns is thrown; other exceptions pass as they are.
            throw sneakyThrow(e instanceof IOException ? complete((IOException) e) : e);
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            delegate.flush();
        } catch (IOException e) {
            throw complete(e);
        }
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        // Closing short, say 8 of 10, throws before the delegate is closed and without telling the
        // recorder; closed is already set, so a second close returns.
        if (contentLength != -1 && bytesReceived != contentLength) {
            throw sneakyThrow(new ProtocolException("unexpected end of stream"));
        }
        try {
            delegate.close();
            complete(null);
        } catch (Exception e) {
            throw sneakyThrow(e instanceof IOException ? complete((IOException) e) : e);
        }
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    // Reports the end of the body once; returns the exception to throw, if any.
    private IOException complete(IOException e) {
        // Only the first end is reported; later failures are just handed back.
        if (completed) {
            return e;
        }
        completed = true;
        return recorder.bodyComplete(bytesReceived, false, true, e);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
