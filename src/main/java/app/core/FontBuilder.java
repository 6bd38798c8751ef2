/*
 * Builds one JSON writer per class and caches it in a concurrent map. create chooses by kind in a
 * fixed order, so enums and Lists are matched before Map. Every other class becomes an object
 * whose public getters and fields are collected and sorted once, and that list is then walked for
 * each value written.
 */
package app.core;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Gives the JSON writer for a class, made once and kept: big numbers, enums, lists and maps have
 * their own; strings, numbers, booleans and characters are written plain; other objects as
 * objects of their public getters and fields.
 */
public final class FontBuilder {
    private final ConcurrentHashMap<Class, ValueBinder> serializers = new ConcurrentHashMap<>();

    /**
     * get and put are separate steps, so two threads that both miss may each build a writer; the
     * last put is the one that stays mapped.
     */
    public ValueBinder getSerializer(Class clazz) {
        ValueBinder serializer = serializers.get(clazz);
        if (serializer == null) {
            serializer = create(clazz);
            serializers.put(clazz, serializer);
        }
        return serializer;
    }

    private static ValueBinder create(Class clazz) {
        if (clazz == BigInteger.class || clazz == BigDecimal.class) {
            return BigNumberCodec.INSTANCE;
        }
        if (Enum.class.isAssignableFrom(clazz)) {
            return new ListMapWriter(0);
        }
        if (List.class.isAssignableFrom(clazz)) {
            return new ListMapWriter(1);
        }
        if (Map.class.isAssignableFrom(clazz)) {
            return new ListMapWriter(2);
        }
        if (clazz.isPrimitive() || clazz == String.class || clazz == Character.class || clazz == Boolean.class
                || Number.class.isAssignableFrom(clazz)) {
            // Primitives arrive boxed. Numbers and booleans are written as bare text (Integer 5
            // gives 5), and strings and characters go through writeString.
            return (writer, value, name, type) -> {
                if (value == null) {
                    writer.out.writeNull();
                } else if (value instanceof Number || value instanceof Boolean) {
                    writer.out.write(value.toString());
                } else {
                    writer.out.writeString(value.toString());
                }
            };
        }
        List<FieldWriter> fields = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Method method : clazz.getMethods()) {
            String methodName = method.getName();
            // Example: getUserName gives prefix 3 and the name userName. isActive counts only with
            // a primitive boolean return, and a method named just get is skipped by the length
            // check.
            int prefix = methodName.startsWith("get") ? 3
                    : methodName.startsWith("is") && method.getReturnType() == boolean.class ? 2 : 0;
            if (prefix == 0 || methodName.length() == prefix || method.getParameterTypes().length != 0
                    || Modifier.isStatic(method.getModifiers()) || method.getDeclaringClass() == Object.class) {
                continue;
            }
            String name = Character.toLowerCase(methodName.charAt(prefix)) + methodName.substring(prefix + 1);
            names.add(name);
            fields.add(new FieldWriter(new PropertyInfo(name, null, method)));
        }
        for (Field field : clazz.getFields()) {
            // A public field is added only if no getter produced that name, so getX plus a field x
            // gives one property.
            if (!Modifier.isStatic(field.getModifiers()) && !names.contains(field.getName())) {
                fields.add(new FieldWriter(new PropertyInfo(field.getName(), field, null)));
            }
        }
        // Sorting once here fixes the property order for every value, whatever order reflection
        // returned them in.
        Collections.sort(fields);
        return (writer, value, name, type) -> {
            JsonOutBuffer out = writer.out;
            if (value == null) {
                out.writeNull();
                return;
            }
            out.write('{');
            boolean first = true;
            for (FieldWriter field : fields) {
                Object fieldValue = field.getValue(value);
                // Nulls are skipped unless WriteMapNullValue is set in the buffer's features.
                // first is cleared only after a write, so a skipped property leaves no stray
                // comma.
                if (fieldValue == null && (out.features & SerializeOption.WriteMapNullValue.mask) == 0) {
                    continue;
                }
                if (!first) {
                    out.write(',');
                }
                field.writeFieldName(writer);
                field.writeValue(writer, fieldValue);
                first = false;
            }
            out.write('}');
        };
    }
}
