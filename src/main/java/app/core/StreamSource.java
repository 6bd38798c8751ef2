package app.core;

import java.io.Closeable;

/**
 * A closeable source that fills a DataBuffer. read takes and returns byte counts as longs.
 */
public interface StreamSource extends Closeable {
    long read(DataBuffer sink, long byteCount);

    Timeout timeout();
}
