package app.core;

import java.io.IOException;
import java.net.ProtocolException;

/**
 * Reads a response body and tells the recorder once it is read to its end, fails or is closed,
 * with the number of bytes that came. More bytes than contentLength (unless -1) is an error.
 */
public final class ResponseBodySource implements StreamSource {
    public final CallRecorder recorder;
    public final StreamSource delegate;
    public final long contentLength;
    public long bytesReceived;
    public boolean completed;
    public boolean closed;

    public ResponseBodySource(CallRecorder recorder, StreamSource delegate, long contentLength) {
        this.recorder = recorder;
        this.delegate = delegate;
        this.contentLength = contentLength;
        if (contentLength == 0) {
            complete(null);
        }
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        try {
            long read = delegate.read(sink, byteCount);
            if (read == -1) {
                complete(null);
                return -1;
            }
            long total = bytesReceived + read;
            if (contentLength != -1 && total > contentLength) {
                throw new ProtocolException("expected " + contentLength + " bytes but received " + total);
            }
            bytesReceived = total;
            if (total == contentLength) {
                complete(null);
            }
            return read;
        } catch (Exception e) {
            if (e instanceof IOException) {
                throw sneakyThrow(complete((IOException) e));
            }
            throw sneakyThrow(e);
        }
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        delegate.close();
        complete(null);
    }

    // Reports the end of the body once; returns the exception to throw, if any.
    private IOException complete(IOException e) {
        if (completed) {
            return e;
        }
        completed = true;
        return recorder.bodyComplete(bytesReceived, true, false, e);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
