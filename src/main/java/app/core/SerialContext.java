package app.core;

/**
 * Where the JSON writer is: the value being written, the field or index it sits under, and the
 * context of the value that holds it.
 */
public final class SerialContext {
    public final SerialContext parent;
    public final Object object;
    public final Object fieldName;
    public final int features;

    public SerialContext(SerialContext parent, Object object, Object fieldName, int features) {
        this.parent = parent;
        this.object = object;
        this.fieldName = fieldName;
        this.features = features;
    }
}
