package app.core;

import java.io.Closeable;

import okio.Buffer;

/**
 * Reads bytes of a heap dump at any offset.
 */
public interface PositionalReader extends Closeable {
    /**
     * Appends up to byteCount bytes from offset to sink; returns how many were read.
     */
    long read(Buffer sink, long offset, long byteCount);
}
