package app.core;

/**
 * A primitive array record's elements, as a boolean[], float[], double[], short[] or long[].
 */
public final class PrimitiveArrayDump extends ArrayDump {
    public final Object values;

    public PrimitiveArrayDump(Object values) {
        this.values = values;
    }
}
