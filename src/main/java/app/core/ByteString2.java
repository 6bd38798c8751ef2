package app.core;

/**
 * An immutable run of bytes, as message fields hold them.
 */
public abstract class ByteString2 {
    public static final ByteStringValue EMPTY = new ByteStringValue(new byte[0]);

    /**
     * A copy of size bytes of bytes, starting at offset.
     */
    public static ByteStringValue copyFrom(int offset, byte[] bytes, int size) {
        byte[] copy = new byte[size];
        System.arraycopy(bytes, offset, copy, 0, size);
        return new ByteStringValue(copy);
    }

    public abstract int size();

    public abstract byte[] toByteArray();
}
