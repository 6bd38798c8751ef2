/*
 * Reads fixed-width values and ids from codes.data at a moving position. Every read advances
 * position by the bytes it consumed, so calls must follow the order of the record's layout.
 */
package app.core;

/**
 * Reads a class's field declarations, big-endian, from its bytes; position is the offset of the
 * next byte.
 */
public final class RecordReader {
    public final ArrayTypeCodes codes;
    public int position;

    public RecordReader(ArrayTypeCodes codes, int position) {
        this.codes = codes;
        this.position = position;
    }

    /**
     * The value comes back as a long; the narrowing casts in the readers below keep only its low
     * bytes.
     */
    private long read(int size) {
        long value = HeapGraphReader.readLong(this.codes.data, this.position, size);
        this.position += size;
        return value;
    }

    public final byte readByte() {
        return (byte) read(1);
    }

    public final short readShort() {
        return (short) read(2);
    }

    public final int readInt() {
        return (int) read(4);
    }

    public final long readLong() {
        return read(8);
    }

    public final long readId() {
        // Ids are codes.idSize bytes wide, so position moves by that width rather than by a fixed
        // 8.
        long id = HeapGraphReader.readId(this.codes.data, this.position, this.codes.idSize);
        this.position += this.codes.idSize;
        return id;
    }
}
