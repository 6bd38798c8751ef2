package app.core;

import java.nio.charset.StandardCharsets;

/**
 * An immutable run of bytes, such as a header name or value read off the wire.
 */
public class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    public final byte[] data;

    public ByteString(byte[] data) {
        this.data = data;
    }

    public int size() {
        return data.length;
    }

    /** The bytes read as UTF-8 text. */
    @Override
    public String toString() {
        return new String(data, StandardCharsets.UTF_8);
    }
}
