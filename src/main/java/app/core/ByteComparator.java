package app.core;

/**
 * Orders fixed-size byte records: record first of array first against record second of array
 * second, both counted in records of recordSize bytes.
 */
public interface ByteComparator {
    int compare(byte[] first, int recordSize, byte[] second, int firstIndex, int secondIndex);
}
