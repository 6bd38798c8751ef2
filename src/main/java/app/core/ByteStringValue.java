/*
 * Keeps the given array without copying it; toByteArray returns a fresh copy each time, so changes
 * to that copy never reach bytes.
 */
package app.core;

import java.util.Arrays;

/**
 * Bytes held in an array of their own.
 */
public final class ByteStringValue extends ByteString2 {
    public final byte[] bytes;

    public ByteStringValue(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final int size() {
        return bytes.length;
    }

    @Override
    public final byte[] toByteArray() {
        return Arrays.copyOf(bytes, bytes.length);
    }
}
