/*
 * Adapts a byte sink in one of two modes chosen by the constructor. Mode 0 wraps another sink and
 * brackets each write, flush and close with the timeout's enter and exit. Mode 1 copies buffer
 * segments straight to an OutputStream and checks the timeout before each chunk. The type field
 * selects the branch in every method and decides which of target and delegate holds the timeout.
 * Checked exceptions leave through sneakyThrow.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

public final class ForwardingSink implements ByteSink {
    /**
     * In mode 0, target is the timeout and delegate is the wrapped sink. In mode 1, target is the
     * OutputStream and delegate is the timeout.
     */
    public final int type;
    public final Object target;
    public final Object delegate;

    public ForwardingSink(Timeout timeout, ForwardingSink sink) {
        this.type = 0;
        this.target = timeout;
        this.delegate = sink;
    }

    @Override // app.core.ByteSink
    public final void write(Buffer source, long byteCount) {
        try {
            int type = this.type;
            Object delegate = this.delegate;
            Object target = this.target;
            switch (type) {
                case 0:
                    Preconditions.checkNotNullParameter(source, "source");
                    // Checks byteCount against the buffer's size before any bytes move.
                    CompatUtils.checkOffsetAndCount(source.size, 0L, byteCount);
                    long remaining = byteCount;
                    while (remaining > 0) {
                        // Head is read again on each outer pass, so progress depends on the
                        // delegate's write removing the written bytes from source.
                        BufferSegment segment = source.head;
                        Preconditions.checkNotNull(segment);
                        long toWrite = 0;
                        while (true) {
                            // Collect whole segments, up to 64 KiB, for a single write.
                            if (toWrite < 65536) {
                                // Worked example: with 100000 bytes remaining in 8192-byte
                                // segments, eight segments bring toWrite to 65536. The cap then
                                // stops collecting and one 65536-byte write goes out, leaving
                                // 34464 for the next pass. If the sum reaches remaining first,
                                // toWrite becomes exactly remaining.
                                long collected = (segment.limit - segment.pos) + toWrite;
                                if (collected < remaining) {
                                    segment = segment.next;
                                    Preconditions.checkNotNull(segment);
                                    toWrite = collected;
                                    continue;
                                } else {
                                    toWrite = remaining;
                                }
                            }
                            WatchdogTimeout input = (WatchdogTimeout) target;
                            ByteSink outputStream = (ByteSink) delegate;
                            // The write sits between enter and exit. When exit returns true, the
                            // code throws a timeout exception, which carries the IOException as
                            // its cause when one was raised.
                            input.enter();
                            try {
                                try {
                                    outputStream.write(source, toWrite);
                                } catch (Exception e) {
                                    if (!(e instanceof IOException)) {
                                        throw e;
                                    }
                                    throw input.exit() ? input.timeoutException((IOException) e) : (IOException) e;
                                }
                            } catch (Throwable e) {
                                input.exit();
                                throw e;
                            }
                            // A write that finished without error still fails if exit reports that
                            // the timeout fired meanwhile.
                            if (input.exit()) {
                                throw input.timeoutException(null);
                            }
                            remaining -= toWrite;
                            break;
                        }
                    }
                    return;
                default:
                    Preconditions.checkNotNullParameter(source, "source");
                    CompatUtils.checkOffsetAndCount(source.size, 0L, byteCount);
                    while (byteCount > 0) {
                        ((Timeout) delegate).throwIfReached();
                        BufferSegment segment = source.head;
                        Preconditions.checkNotNull(segment);
                        // Worked example: writing 10000 bytes from an 8192-byte head segment sends
                        // 8192 bytes, then pops and recycles that segment. The remaining 1808
                        // bytes come from the next segment.
                        int count = (int) Math.min(byteCount, segment.limit - segment.pos);
                        ((OutputStream) target).write(segment.data, segment.pos, count);
                        int newPos = segment.pos + count;
                        segment.pos = newPos;
                        long written = count;
                        byteCount -= written;
                        // This branch consumes segments itself, so it must lower source.size and
                        // pop drained segments on its own.
                        source.size -= written;
                        if (newPos == segment.limit) {
                            source.head = segment.pop();
                            SegmentRecycler.recycle(segment);
                        }
                    }
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // app.core.ByteSink
    public final void close() {
        try {
            int type = this.type;
            Object target = this.target;
            switch (type) {
                case 0:
                    // Uses the same enter and exit bracketing as write, so close also reports a
                    // timeout when exit says the deadline passed.
                    WatchdogTimeout input = (WatchdogTimeout) target;
                    ByteSink outputStream = (ByteSink) this.delegate;
                    input.enter();
                    try {
                        try {
                            outputStream.close();
                        } catch (Exception e) {
                            if (!(e instanceof IOException)) {
                                throw e;
                            }
                            throw input.exit() ? input.timeoutException((IOException) e) : (IOException) e;
                        }
                    } catch (Throwable e) {
                        input.exit();
                        throw e;
                    }
                    if (input.exit()) {
                        throw input.timeoutException(null);
                    }
                    return;
                default:
                    ((OutputStream) target).close();
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // app.core.ByteSink
    public final void flush() {
        try {
            int type = this.type;
            Object target = this.target;
            switch (type) {
                case 0:
                    WatchdogTimeout input = (WatchdogTimeout) target;
                    ByteSink outputStream = (ByteSink) this.delegate;
                    input.enter();
                    try {
                        try {
                            outputStream.flush();
                        } catch (IOException e) {
                            throw input.exit() ? input.timeoutException(e) : e;
                        }
                    } catch (Throwable e) {
                        input.exit();
                        throw e;
                    }
                    if (input.exit()) {
                        throw input.timeoutException(null);
                    }
                    return;
                default:
                    ((OutputStream) target).flush();
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // app.core.ByteSink
    public final Timeout timeout() {
        // Returns whichever field the constructor filled with the timeout for this mode.
        switch (this.type) {
            case 0:
                return (WatchdogTimeout) this.target;
            default:
                return (Timeout) this.delegate;
        }
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 0:
                return "AsyncTimeout.sink(" + ((ByteSink) this.delegate) + ")";
            default:
                return "sink(" + ((OutputStream) this.target) + ")";
        }
    }

    /**
     * Mode 1 constructor, which stores the stream and the timeout in the reverse fields from mode
     * 0.
     */
    public ForwardingSink(OutputStream output, Timeout timeout) {
        this.type = 1;
        this.target = output;
        this.delegate = timeout;
    }

    // Rethrows checked exceptions from methods whose signatures do not declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
