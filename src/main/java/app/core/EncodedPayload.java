/*
 * Pairs an encoding with a byte array. The constructor rejects a null for either, and equality
 * compares the encoding and the byte contents rather than the identity of the array.
 */
package app.core;

import java.util.Arrays;

/**
 * An event's payload: its bytes and the encoding they are in.
 */
public final class EncodedPayload {
    public final EncodingName encoding;
    public final byte[] bytes;

    public EncodedPayload(EncodingName encoding, byte[] bytes) {
        if (encoding == null) {
            throw new NullPointerException("encoding is null");
        }
        if (bytes == null) {
            throw new NullPointerException("bytes is null");
        }
        this.encoding = encoding;
        this.bytes = bytes;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EncodedPayload)) {
            return false;
        }
        EncodedPayload that = (EncodedPayload) o;
        return encoding.equals(that.encoding) && Arrays.equals(bytes, that.bytes);
    }

    @Override
    public final int hashCode() {
        // Mixes the encoding's hash with the hash of the array contents, using the multiplier
        // 1000003, so that payloads that compare equal by content also hash equal.
        return (encoding.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(bytes);
    }

    @Override
    public final String toString() {
        return "EncodedPayload{encoding=" + encoding + ", bytes=[...]}";
    }
}
