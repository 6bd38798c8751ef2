package app.core;

/**
 * An instance record of a heap dump: the object and class ids and the raw bytes of its fields.
 */
public final class InstanceDumpRecord {
    public final long id;
    public final long classId;
    public final byte[] fieldValues;

    public InstanceDumpRecord(long id, long classId, byte[] fieldValues) {
        this.id = id;
        this.classId = classId;
        this.fieldValues = fieldValues;
    }
}
