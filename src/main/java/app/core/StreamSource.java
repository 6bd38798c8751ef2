package app.core;

import java.io.Closeable;

/**
 * A closeable source that fills a Buffer. read takes and returns byte counts as longs.
 */
public interface StreamSource extends Closeable {
    long read(Buffer sink, long byteCount);

    Timeout timeout();
}
