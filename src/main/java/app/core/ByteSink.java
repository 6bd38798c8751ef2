/*
 * Closeable, flushable destination that takes byteCount bytes from a Buffer and exposes its
 * Timeout.
 */
package app.core;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface ByteSink extends Closeable, Flushable {
    Timeout timeout();

    @Override
    void close();

    @Override
    void flush() throws IOException;

    void write(Buffer buffer, long byteCount);
}
