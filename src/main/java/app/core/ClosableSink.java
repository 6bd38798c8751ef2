package app.core;

import java.io.IOException;

public final class ClosableSink implements ByteSink {

    public final DelegatingTimeout timeout;
    public final ClosableSinkDelegate delegate;
    public boolean closed;

    public ClosableSink(ClosableSinkDelegate sink) {
        delegate = sink;
        timeout = new DelegatingTimeout(sink.output.timeout());
    }

    @Override
    public final void write2(DataBuffer source, long byteCount) {
        CoreUtils.checkParam(source, "source");
        if (closed) {
            throw new IllegalStateException("closed".toString());
        }
        byte[] bytes = ByteUtils.BYTES;
        long size = source.size;
        long fromIndex = 0;
        long arrayOffset = byteCount | fromIndex;
        if ((arrayOffset < 0) || fromIndex > size || size - fromIndex < byteCount) {
            throw new ArrayIndexOutOfBoundsException();
        }
        ClosableSinkDelegate sink = delegate;
        sink.output.write2(source, byteCount);
    }

    @Override
    public final void close() {
        if (closed) {
            return;
        }
        closed = true;
        ClosableSinkDelegate sink = delegate;
        sink.getClass();
        DelegatingTimeout timeout = this.timeout;
        Deadline delegate = timeout.delegate;
        timeout.delegate = Deadline.NONE;
        delegate.clearDeadline();
        delegate.clearTimeout();
        sink.state = 3;
    }

    @Override
    public final void flush() throws IOException {
        if (closed) {
            return;
        }
        ClosableSinkDelegate sink = delegate;
        sink.output.flush();
    }

    @Override
    public final Deadline timeout() {
        return timeout;
    }
}
