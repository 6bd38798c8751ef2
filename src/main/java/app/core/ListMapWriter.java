/*
 * Writes JSON for three kinds of value, chosen by kind: enums, lists and maps. Output goes into
 * the emitter's JsonOutBuffer and follows the SerializeOption bits in out.features. List elements
 * and map values are handed to ValueBinders from s.provider, which can call back into this class
 * for nested lists and maps. The list and map paths push a SerialContext for the value being
 * written and put the old s.context back in a finally block. An object already in s.references is
 * written with writeReference instead of being walked again.
 */
package app.core;

import java.io.Writer;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public final class ListMapWriter implements ValueBinder {

    /**
     * 0 selects the enum path, 1 the list path, and any other value the map path.
     */
    public final int kind;

    public ListMapWriter(int kind) {
        super();
        this.kind = kind;
    }

    /**
     * fieldName and fieldType describe where v sits in its parent. The list and map paths accept a
     * null v, but the enum path casts v to Enum and dereferences it, so it needs a non-null enum.
     */
    @Override
    public void bindValue(JsonEmitter s, final Object v, final Object fieldName, final Type fieldType) {
        switch (kind) {
            // enum
            case 0: {
                JsonOutBuffer out = s.out;

                // Without WriteEnumUsingToString the constant's ordinal is written as a number;
                // for example, the third constant writes 2.
                if ((out.features & SerializeOption.WriteEnumUsingToString.mask) != 0) {
                    String value = ((Enum) v).toString();
                    if ((out.features & SerializeOption.UseSingleQuotes.mask) != 0) {
                        out.writeSingleQuoted(value);
                    } else {
                        out.writeStringEscaped(value, '\0', false);
                    }
                } else {
                    out.writeInt(((Enum) v).ordinal());
                }

                break;
            }
            // list
            case 1: {
                final JsonOutBuffer out = s.out;
                final boolean writeType;
                int i;
                Object entry, item;
                String value;
                final Type elementType;

                // With WriteClassName, the element type resolved from fieldType is passed to each
                // element's binder, and Long elements get an L suffix, so 5L is written as 5L
                // rather than 5.
                writeType = (out.features & SerializeOption.WriteClassName.mask) != 0;
                elementType = writeType ? TypeConverter.resolve(fieldType) : null;
                // A null list becomes [] under WriteNullListAsEmpty, else null.
                if (v == null) {
                    if ((out.features & SerializeOption.WriteNullListAsEmpty.mask) != 0) {
                        out.write("[]");
                    } else {
                        out.writeNull();
                    }
                } else {
                    List list = (List) v;
                    final int size = list.size();
                    // Returns before any context is pushed, so the finally block is not needed for
                    // an empty list.
                    if (size == 0) {
                        out.write("[]");
                        return;
                    }

                    SerialContext spec = s.context;
                    // Unless circular detection is disabled, this list becomes the current context
                    // and is recorded in an identity map, keyed by the instance rather than by
                    // equals. A later meeting with the same list instance is then written as a
                    // reference. The map is created on first use.
                    if ((out.features & SerializeOption.DisableCircularReferenceDetect.mask) == 0) {
                        s.context = new SerialContext(spec, v, fieldName, 0);
                        if (s.references == null) {
                            s.references = new IdentityHashMap<>();
                        }
                        s.references.put(v, s.context);
                    }

                    // The finally block restores s.context to spec on every exit, including the
                    // return inside the compact path and any exception thrown by an element
                    // binder.
                    try {
                        // The compact path puts the brackets and commas straight into out.buf
                        // instead of calling out.write.
                        if ((out.features & SerializeOption.PrettyFormat.mask) == 0) {
                            // characters go straight into the writer's buffer
                            Writer writer = out.writer;
                            // Reserves one character. If buf is full and there is no writer, the
                            // buffer grows; with a writer, it is flushed, and newCount becomes 1,
                            // the count after one character goes into an emptied buffer. For
                            // example, with buf.length 16 and count 16, the flush happens before
                            // '[' is stored.
                            int newCount = out.count + 1;
                            if (newCount > out.buf.length) {
                                if (writer == null) {
                                    out.expandCapacity(newCount);
                                } else {
                                    out.flush();
                                    newCount = 1;
                                }
                            }
                            out.buf[out.count] = '[';
                            out.count = newCount;

                            // Unlike the pretty path, this loop rereads list.size() on every pass
                            // instead of using the cached size.
                            for (i = 0; i < list.size(); ++i) {
                                entry = list.get(i);
                                if (i != 0) {
                                    newCount = out.count + 1;
                                    if (newCount > out.buf.length) {
                                        if (writer == null) {
                                            out.expandCapacity(newCount);
                                        } else {
                                            out.flush();
                                            newCount = 1;
                                        }
                                    }
                                    out.buf[out.count] = ',';
                                    out.count = newCount;
                                }

                                if (entry == null) {
                                    out.write("null");
                                    continue;
                                }

                                // Integer, Long and String are final classes, so these exact-class
                                // checks catch every such element and skip the serializer lookup.
                                // Integers get no type suffix even under WriteClassName.
                                Class clazz = entry.getClass();
                                if (clazz == Integer.class) {
                                    int value2 = ((Integer) entry).intValue();
                                    out.writeInt(value2);
                                } else if (clazz == Long.class) {
                                    long value2 = ((Long) entry).longValue();
                                    if (writeType) {
                                        out.writeLong(value2);
                                        out.write('L');
                                    } else {
                                        out.writeLong(value2);
                                    }
                                } else if (clazz == String.class) {
                                    value = (String) entry;
                                    if ((out.features & SerializeOption.UseSingleQuotes.mask) != 0) {
                                        out.writeSingleQuoted(value);
                                    } else {
                                        out.writeStringEscaped(value, '\0', true);
                                    }
                                } else {
                                    // A fresh context whose parent is spec is set before each
                                    // non-primitive element. The element's binder therefore sees
                                    // this list as its parent, not whatever context the previous
                                    // element left behind.
                                    if ((out.features & SerializeOption.DisableCircularReferenceDetect.mask) == 0) {
                                        s.context = new SerialContext(spec, v, fieldName, 0);
                                    }

                                    // An element that is already recorded, such as an ancestor
                                    // list reached through a cycle, is written as a reference.
                                    // This stops the recursion from looping forever.
                                    if (s.references != null && s.references.containsKey(entry)) {
                                        s.writeReference(entry);
                                    } else {
                                        ValueBinder serializer = s.provider.getSerializer(entry.getClass());
                                        // The element's index, boxed, serves as its field name, so
                                        // contexts for list items carry their position.
                                        serializer.bindValue(s, entry, Integer.valueOf(i), elementType);
                                    }
                                }
                            }

                            newCount = out.count + 1;
                            if (newCount > out.buf.length) {
                                if (writer == null) {
                                    out.expandCapacity(newCount);
                                } else {
                                    out.flush();
                                    newCount = 1;
                                }
                            }
                            out.buf[out.count] = ']';
                            out.count = newCount;

                            return;
                        }

                        // The pretty path raises indentLevel for the elements, starts each element
                        // on an indented line, and lowers it again before the closing bracket's
                        // indent.
                        out.write('[');
                        s.indentLevel++;

                        for (i = 0; i < size; ++i) {
                            item = list.get(i);
                            if (i != 0) {
                                out.write(',');
                            }

                            s.writeIndent();
                            if (item == null) {
                                // Null elements go through writeNull here, while the compact path
                                // writes the literal null.
                                s.out.writeNull();
                            } else {
                                if (s.references != null && s.references.containsKey(item)) {
                                    s.writeReference(item);
                                } else {
                                    ValueBinder serializer = s.provider.getSerializer(item.getClass());
                                    // This path sets a fresh context for every non-null,
                                    // unrecorded element, whatever the
                                    // DisableCircularReferenceDetect bit says.
                                    s.context = new SerialContext(spec, v, fieldName, 0);
                                    serializer.bindValue(s, item, Integer.valueOf(i), elementType);
                                }
                            }
                        }

                        s.indentLevel--;
                        s.writeIndent();
                        out.write(']');
                    } finally {
                        s.context = spec;
                    }
                }
                break;
            }
            // map
            default: {
                final JsonOutBuffer out = s.out;
                // A null map is written as null; no option turns it into {}.
                if (v == null) {
                    out.writeNull();
                } else {
                    Object value, key, newKey;
                    boolean first;

                    Map map = (Map) v;
                    // Only these three exact classes are checked. A subclass of HashMap with an
                    // @type key still gets a class name written under WriteClassName.
                    Class clazz = map.getClass();
                    // a map that carries its own "@type" entry gets no class name written
                    final boolean containsTypeKey =
                            (clazz == RequestParams.class || clazz == HashMap.class || clazz == LinkedHashMap.class)
                                    && map.containsKey("@type");

                    // SortField copies a map into a TreeMap only if it is neither a SortedMap nor
                    // a LinkedHashMap. A RequestParams is unwrapped first.
                    if ((out.features & SerializeOption.SortField.mask) != 0) {
                        if (map instanceof RequestParams) {
                            map = ((RequestParams) map).map;
                        }

                        // The TreeMap copy throws when keys are not mutually comparable, such as
                        // an Integer key beside a String key, or when a key is null. The exception
                        // is swallowed, and the map is then written in its own iteration order.
                        try {
                            if (!(map instanceof SortedMap) && !(map instanceof LinkedHashMap)) {
                                map = new TreeMap(map);
                            }
                        } catch (Exception ex) {
                            // ignored
                        }
                    }

                    // The check and the context use v, the map as passed in, not the unwrapped or
                    // sorted copy.
                    if (s.references != null && s.references.containsKey(v)) {
                        s.writeReference(v);
                    } else {
                        SerialContext spec = s.context;
                        s.setContext(spec, v, fieldName);

                        try {
                            out.write('{');

                            s.indentLevel++;

                            // The @type entry names the class of v, so a HashMap copied into a
                            // TreeMap for sorting is still reported as java.util.HashMap. Setting
                            // first to false makes the first real entry get a leading comma.
                            if ((out.features & SerializeOption.WriteClassName.mask) != 0 && !containsTypeKey) {
                                out.writeFieldName("@type", false);
                                out.writeString(v.getClass().getName());
                                first = false;
                            } else {
                                first = true;
                            }

                            // Caches the last looked-up serializer. A run of values of the same
                            // class reuses it, and since values here are non-null, the first value
                            // always does a lookup.
                            ValueBinder prevWriter = null;
                            Class prevClazz = null;

                            Iterator iterator = map.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry entry = (Map.Entry) iterator.next();
                                value = entry.getValue();
                                key = entry.getKey();

                                // a registered filter is not supported and fails
                                if (s.preFilters != null) {
                                    Iterator filters = s.preFilters.iterator();
                                    if (filters.hasNext()) {
                                        Outlines.checkFilter(filters.next());
                                        newKey = key != null && !(key instanceof String)
                                                ? JsonUtils.keyToString(key) : key;
                                        throw null;
                                    }
                                }

                                if (s.nameFilters != null) {
                                    newKey = key != null && !(key instanceof String)
                                            ? JsonUtils.keyToString(key) : key;
                                    Iterator filters = s.nameFilters.iterator();
                                    if (filters.hasNext()) {
                                        Outlines.checkFilter(filters.next());
                                        throw null;
                                    }
                                }

                                // When valueFilters is non-null but empty, this still turns a
                                // non-string key into a String in place. That key then goes down
                                // the quoted field-name branch below.
                                if (s.valueFilters != null) {
                                    if (key != null && !(key instanceof String)) {
                                        key = JsonUtils.keyToString(key);
                                    }

                                    Iterator filters = s.valueFilters.iterator();
                                    if (filters.hasNext()) {
                                        Outlines.checkFilter(filters.next());
                                        throw null;
                                    }
                                }

                                if (s.postFilters != null) {
                                    newKey = key != null && !(key instanceof String)
                                            ? JsonUtils.keyToString(key) : key;
                                    Iterator filters = s.postFilters.iterator();
                                    if (filters.hasNext()) {
                                        Outlines.checkFilter(filters.next());
                                        throw null;
                                    }
                                }

                                // Null values are skipped unless WriteMapNullValue is set. A
                                // skipped entry leaves first unchanged, so commas stay correct
                                // around it.
                                if (value == null && (out.features & SerializeOption.WriteMapNullValue.mask) == 0) {
                                    continue;
                                }

                                // The String branch leaves the ':' to writeFieldName, while the
                                // non-string branch writes it itself. Pretty-format indentation is
                                // applied only before String keys.
                                if (key instanceof String) {
                                    if (!first) {
                                        out.write(',');
                                    }

                                    if ((out.features & SerializeOption.PrettyFormat.mask) != 0) {
                                        s.writeIndent();
                                    }

                                    out.writeFieldName((String) key, true);
                                } else {
                                    if (!first) {
                                        out.write(',');
                                    }

                                    // Under WriteNonStringKeyAsString, a non-enum key such as 7 is
                                    // written as the quoted string "7". Enum keys and all keys
                                    // without the option go to writeKey.
                                    if ((out.features & SerializeOption.WriteNonStringKeyAsString.mask) != 0
                                            && !(key instanceof Enum)) {
                                        s.writeStringKey(JsonUtils.keyToString(key));
                                    } else {
                                        s.writeKey(key);
                                    }

                                    out.write(':');
                                }

                                if (value == null) {
                                    out.writeNull();
                                } else {
                                    Class newClass = value.getClass();
                                    if (newClass == prevClazz) {
                                        // Map values get the key as their field name and no
                                        // declared type.
                                        prevWriter.bindValue(s, value, key, null);
                                    } else {
                                        prevWriter = s.provider.getSerializer(newClass);
                                        prevWriter.bindValue(s, value, key, null);
                                        prevClazz = newClass;
                                    }
                                }

                                first = false;
                            }
                        } finally {
                            s.context = spec;
                        }

                        // indentLevel is lowered after the finally block rather than inside it.
                        s.indentLevel--;

                        // The test uses the size of the possibly sorted map, so a map whose
                        // entries were all skipped as null still gets the closing indent.
                        if ((out.features & SerializeOption.PrettyFormat.mask) != 0 && map.size() > 0) {
                            s.writeIndent();
                        }

                        // Character code 125 is the closing brace that matches the '{' written
                        // above.
                        out.write(125);
                    }
                }
                break;
            }
        }
    }
}
