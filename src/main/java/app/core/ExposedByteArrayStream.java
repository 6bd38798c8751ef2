/*
 * Returns the stream's own array without copying, and only the first size() bytes hold written
 * data.
 */
package app.core;

import java.io.ByteArrayOutputStream;

public final class ExposedByteArrayStream extends ByteArrayOutputStream {
    public final byte[] getBuffer() {
        return this.buf;
    }
}
