package app.core;

import java.nio.charset.StandardCharsets;

/**
 * A value of a heap dump's field, with the graph its references point into.
 */
public final class BindingKey {
    public final HeapGraphReader graph;
    public final Valued value;

    public BindingKey(HeapGraphReader graph, Valued value) {
        this.graph = graph;
        this.value = value;
    }

    /**
     * A value as the reader gives it (a Long id for a reference, else the boxed primitive) under
     * its type code.
     */
    public static Valued valueOf(int type, Object value) {
        switch (type) {
            case 2:
                return new ReferenceValue((Long) value);
            case 4:
                return new BooleanValue((Boolean) value);
            case 5:
                return new CharValue((Character) value);
            case 6:
                return new FloatValue((Float) value);
            case 7:
                return new DoubleValue((Double) value);
            case 8:
                return new ByteValue((Byte) value);
            case 9:
                return new ShortValue((Short) value);
            case 10:
                return new IntValue((Integer) value);
            default:
                return new LongValue((Long) value);
        }
    }

    public final boolean isNullReference() {
        return this.value instanceof ReferenceValue && ((ReferenceValue) this.value).value == 0L;
    }

    public final boolean isNonNullReference() {
        return this.value instanceof ReferenceValue && ((ReferenceValue) this.value).value != 0L;
    }

    /** The id of the object the value refers to; null for a primitive or a null reference. */
    public final Long asObjectId() {
        return isNonNullReference() ? ((ReferenceValue) this.value).value : null;
    }

    /**
     * The object the value refers to; null for a primitive, a null reference or an id the dump
     * doesn't hold.
     */
    public final BindingQuery query() {
        if (!(this.value instanceof ReferenceValue) || isNullReference()) {
            return null;
        }
        return this.graph.findObjectById(((ReferenceValue) this.value).value);
    }

    /**
     * The text of the java.lang.String the value refers to, or null when it refers to none.
     */
    public final String readString() {
        BindingQuery object = query();
        if (!(object instanceof HeapInstance) || !"java.lang.String".equals(object.getClassName())) {
            return null;
        }
        Object arrayId = ((HeapInstance) object).fieldValue("java.lang.String", "value");
        BindingQuery array = arrayId instanceof Long ? this.graph.findObjectById((Long) arrayId) : null;
        if (!(array instanceof HeapArray)) {
            return null;
        }
        ArrayRecord record = ((HeapArray) array).record;
        long start = record.position + this.graph.identifierByteSize + 4 + 4 + 1;
        if (record.type == 5) {
            return new String(this.graph.reader.bytesAt(start, record.count * 2L), StandardCharsets.UTF_16BE);
        }
        if (record.type == 8) {
            return new String(this.graph.reader.bytesAt(start, record.count), StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    public final String getLabel() {
        return readString();
    }
}
