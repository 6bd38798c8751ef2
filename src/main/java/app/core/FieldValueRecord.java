package app.core;

/**
 * A static field of a class record in a heap dump: the id of its name, its type code and its
 * value.
 */
public final class FieldValueRecord {
    public final long nameId;
    public final int type;
    public final Valued value;

    public FieldValueRecord(long nameId, int type, Valued value) {
        this.nameId = nameId;
        this.type = type;
        this.value = value;
    }
}
