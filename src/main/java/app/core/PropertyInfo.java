package app.core;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * A property the JSON writer reads: through its getter, or straight from its field when there is
 * none.
 */
public final class PropertyInfo {
    public final String name;
    public final Field field;
    public final Method method;
    public final boolean fieldAccess;
    public final Class fieldClass;
    public final Type fieldType;

    public PropertyInfo(String name, Field field, Method method) {
        this.name = name;
        this.field = field;
        this.method = method;
        this.fieldAccess = method == null;
        this.fieldClass = method != null ? method.getReturnType() : field.getType();
        this.fieldType = method != null ? method.getGenericReturnType() : field.getGenericType();
    }

    /**
     * Properties are written in the order of their names.
     */
    public int compareWith(PropertyInfo other) {
        return name.compareTo(other.name);
    }
}
