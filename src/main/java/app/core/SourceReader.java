/*
 * Reads big-endian primitive values and IDs from an okio BufferedSource and keeps a running byte
 * count in position. The header fixes the ID width, which readId accepts only as 1, 2, 4 or 8. The
 * constructor builds a size-per-type-code table, so skipTables can pass over typed values without
 * decoding them. I/O failures are rethrown unchecked, so no reader declares IOException.
 */
package app.core;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSource;

public final class SourceReader {

    /**
     * Byte widths that the read methods add to position; they match what okio's readByte,
     * readShort, readInt and readLong consume.
     */
    public static final int BOOLEAN_SIZE;
    public static final int CHAR_SIZE;
    public static final int BYTE_SIZE;
    public static final int SHORT_SIZE;
    public static final int INT_SIZE;
    public static final int LONG_SIZE;
    public static final int BOOLEAN_TYPE;
    public static final int CHAR_TYPE;
    public static final int FLOAT_TYPE;
    public static final int DOUBLE_TYPE;
    public static final int BYTE_TYPE;
    public static final int SHORT_TYPE;
    public static final int INT_TYPE;
    public static final int LONG_TYPE;

    // byte size of a value, indexed by its type code
    public final int[] codeTable;
    public final int idLength;
    /**
     * Advanced before each read or skip is attempted, so it counts the bytes requested even when
     * the source call then throws.
     */
    public long position;
    public final BufferedSource source;

    public SourceReader(HprofHeader header, BufferedSource source) {
        // Both arguments must be non-null; a null fails here, before any field is set.
        Preconditions.checkNotNullParameter(header, "header");
        Preconditions.checkNotNullParameter(source, "source");
        this.source = source;
        this.idLength = header.idSize;
        LinkedHashMap codeMap = TokenKind.byteSizeByType;
        Integer idLength = this.idLength;
        // Code 2 is sized by the header's ID length, and the other sizes come from
        // TokenKind.byteSizeByType.
        Map sizes = MapUtils.plus(codeMap, new IntPair(2, idLength));
        // The highest code sets the table length. For example, if the largest key is 11, the table
        // gets 12 entries, indexed 0 to 11.
        Comparable maxCode = CollectionJoiner.max((Iterable) sizes.keySet());
        if (maxCode == null) {
            Preconditions.throwNpe();
            throw null;
        } else {
            int highestCode = ((Number) maxCode).intValue();
            int tableSize = highestCode + 1;
            int[] table = new int[tableSize];

            for (int code = 0; code < tableSize; ++code) {
                Integer size = (Integer) sizes.get(code);
                int value;
                // Codes absent from the map keep size 0, so skipping a value of such a code
                // consumes no bytes.
                if (size == null) {
                    value = 0;
                } else {
                    value = ((Number) size).intValue();
                }

                table[code] = value;
            }

            this.codeTable = table;
        }
    }

    public final byte readByte() {
        this.position += (long) BYTE_SIZE;
        try {
            return this.source.readByte();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Consumes CHAR_SIZE bytes, decodes them with TextCharsets.CHARSET and returns the first char
     * of the result.
     */
    public final char readChar() {
        Charset charset = TextCharsets.CHARSET;
        long position = this.position;
        long byteCount = CHAR_SIZE;
        this.position = position + byteCount;
        String text;
        try {
            text = this.source.readString(byteCount, charset);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        return text.charAt(0);
    }

    public final long readId() {
        int id = this.idLength;
        // The width is checked on every call, not at construction. For example, with 4-byte IDs an
        // int is read and widened with sign extension, so 0xFFFFFFFF becomes -1L.
        if (id != 1 && id != 2 && id != 4 && id != 8) {
            throw new IllegalArgumentException("ID Length must be 1, 2, 4, or 8");
        }
        return id != 1
                ? (id != 2
                ? (id != 4
                ? this.readLong() : (long) this.readInt()) : (long) this.readShort()) : (long) this.readByte();
    }

    public final int readInt() {
        this.position += (long) INT_SIZE;
        try {
            return this.source.readInt();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public final long readLong() {
        this.position += (long) LONG_SIZE;
        try {
            return this.source.readLong();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public final short readShort() {
        this.position += (long) SHORT_SIZE;
        try {
            return this.source.readShort();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public final void skipBytes(int totalBytes) {
        long start = this.position;
        long byteCount = totalBytes;
        this.position = start + byteCount;
        try {
            // okio's skip throws EOFException if the source ends before byteCount bytes are
            // skipped.
            this.source.skip(byteCount);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public final void skipLong(long byteCount) {
        this.position += byteCount;
        try {
            this.source.skip(byteCount);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public final void skipTables() {
        int index;
        int idSize = this.idLength;
        int intSize = INT_SIZE;
        // Skips a fixed block of seven IDs and two ints. With 4-byte IDs that is 7×4 + 2×4 = 36
        // bytes, and with 8-byte IDs 64 bytes.
        this.skipBytes(idSize + intSize + idSize + idSize + idSize + idSize + idSize + idSize + intSize);
        // First counted list: each entry is a 2-byte index, a type-code byte, then a value whose
        // width codeTable gives.
        int count = this.readUnsignedShort();

        for (index = 0; index < count; ++index) {
            this.skipBytes(SHORT_SIZE);
            // A type code at or past the table length throws ArrayIndexOutOfBoundsException.
            this.skipBytes(this.codeTable[this.readUnsignedByte()]);
        }

        // Second counted list: each entry is an ID, a type-code byte, then a typed value.
        count = this.readUnsignedShort();

        for (index = 0; index < count; ++index) {
            this.skipBytes(this.idLength);
            this.skipBytes(this.codeTable[this.readUnsignedByte()]);
        }

        // Third list: each entry is one ID plus one byte, so the whole list is skipped in one
        // call. For example, 3 entries with 4-byte IDs skip 15 bytes.
        count = this.readUnsignedShort() * (this.idLength + BYTE_SIZE);

        this.skipBytes(count);
    }

    public final int readUnsignedByte() {
        // The mask gives 0 to 255, so a byte read as -1 returns 255.
        return this.readByte() & 255;
    }

    public final int readUnsignedShort() {
        // The mask gives 0 to 65535, so a short read as -1 returns 65535. Counts read this way are
        // never negative.
        return this.readShort() & '\uffff';
    }

    static {
        BOOLEAN_SIZE = 1;
        CHAR_SIZE = 2;
        BYTE_SIZE = 1;
        SHORT_SIZE = 2;
        INT_SIZE = 4;
        LONG_SIZE = 8;
        BOOLEAN_TYPE = 4;
        CHAR_TYPE = 5;
        FLOAT_TYPE = 6;
        DOUBLE_TYPE = 7;
        BYTE_TYPE = 8;
        SHORT_TYPE = 9;
        INT_TYPE = 10;
        LONG_TYPE = 11;
    }

    // okio declares IOException; it is passed on undeclared, as the readers here declare none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
