/*
 * Single-method interface taking a ByteBuffer and a ReadContext; it may throw IOException.
 */
package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface ByteBufferReader {
    void read(ByteBuffer buffer, ReadContext context) throws IOException;
}
