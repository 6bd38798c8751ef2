/*
 * Abstract contract for writing and reading a field found by offset on a target object, with one
 * shared ListFieldSchema instance and one shared ObjectFieldAccessor instance.
 */
package app.core;

import java.util.List;

public abstract class FieldAccessor {
    public static final ListFieldSchema longAccessor = new ListFieldSchema();
    public static final ObjectFieldAccessor objectAccessor = new ObjectFieldAccessor();

    public abstract void putObject(long fieldOffset, Object target);

    public abstract void putObjectPair(long fieldOffset, Object target, Object newValue);

    public abstract List getObjectList(long fieldOffset, Object target);
}
