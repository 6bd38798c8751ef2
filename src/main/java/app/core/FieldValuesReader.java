package app.core;

/**
 * Reads the field values of an instance record in order; position is the offset of the next
 * value and identifierByteSize the width of object ids in the dump.
 */
public final class FieldValuesReader {
    public final InstanceDumpRecord record;
    public final int identifierByteSize;
    public int position;

    public FieldValuesReader(InstanceDumpRecord record, int identifierByteSize) {
        this.record = record;
        this.identifierByteSize = identifierByteSize;
    }
}
