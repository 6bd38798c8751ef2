package app.core;

/**
 * Writes the protobuf wire format into a flat byte array, and computes the encoded sizes of
 * fields. The one-letter names are the ones its callers use: L the size of a tag, y and z of
 * fixed32 and fixed64 fields, O of a uint64 field, v of a bytes field, Z writes a tag. Running out
 * of space throws OutputSpaceException.
 */
public final class CodedOutputStream {
    public final byte[] buffer;
    public final int limit;
    public int position;

    public CodedOutputStream(byte[] buffer, int length) {
        this.buffer = buffer;
        this.limit = length;
    }

    public static int varintSize(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    /** The size of the tag of fieldNumber. */
    public static int L(int fieldNumber) {
        return varintSize((long) fieldNumber << 3);
    }

    public static int y(int fieldNumber) {
        return L(fieldNumber) + 4;
    }

    public static int z(int fieldNumber) {
        return L(fieldNumber) + 8;
    }

    public static int O(int fieldNumber, long value) {
        return L(fieldNumber) + varintSize(value);
    }

    public static int v(int fieldNumber, ByteString2 value) {
        return L(fieldNumber) + varintSize(value.size()) + value.size();
    }

    /** Writes the tag of fieldNumber with wireType. */
    public final void Z(int fieldNumber, int wireType) {
        writeVarint((fieldNumber << 3) | wireType);
    }

    public final void writeUInt64(int fieldNumber, long value) {
        Z(fieldNumber, 0);
        writeVarint(value);
    }

    public final void writeFixed32(int fieldNumber, int value) {
        Z(fieldNumber, 5);
        writeLittleEndian(value & 0xFFFFFFFFL, 4);
    }

    public final void writeFixed64(int fieldNumber, long value) {
        Z(fieldNumber, 1);
        writeLittleEndian(value, 8);
    }

    public final void writeBytes(int fieldNumber, ByteString2 value) {
        Z(fieldNumber, 2);
        byte[] bytes = value.toByteArray();
        writeVarint(bytes.length);
        if (bytes.length > limit - position) {
            throw sneakyThrow(new OutputSpaceException(new IndexOutOfBoundsException("Pos: " + position + ", limit: " + limit + ", len: " + bytes.length)));
        }
        System.arraycopy(bytes, 0, buffer, position, bytes.length);
        position += bytes.length;
    }

    private void writeVarint(long value) {
        while ((value & ~0x7FL) != 0) {
            put((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        put((byte) value);
    }

    private void writeLittleEndian(long value, int count) {
        for (int i = 0; i < count; i++) {
            put((byte) (value >>> (8 * i)));
        }
    }

    private void put(byte b) {
        if (position >= limit) {
            throw sneakyThrow(new OutputSpaceException(new IndexOutOfBoundsException("Pos: " + position + ", limit: " + limit + ", len: 1")));
        }
        buffer[position++] = b;
    }

    // Throws the checked OutputSpaceException without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
