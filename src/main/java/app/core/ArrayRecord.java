package app.core;

/**
 * Where an array's record is in the heap dump and what it holds: an object array has its array
 * class, a primitive array its value type (4 to 11). recordSize is the record's length in bytes.
 */
public final class ArrayRecord {
    public final long position;
    public final long arrayClassId;
    public final int count;
    public final int type;
    public final long recordSize;

    public ArrayRecord(long position, long arrayClassId, int count, int type, int idSize) {
        this.position = position;
        this.arrayClassId = arrayClassId;
        this.count = count;
        this.type = type;
        int elementSize = type == 0 ? idSize : (Integer) TokenKind.byteSizeByType.get(type);
        // The array's id, a stack trace serial, the count, then the array class id or the type
        // byte, then the elements.
        this.recordSize = idSize + 4 + 4 + (type == 0 ? idSize : 1) + (long) count * elementSize;
    }
}
