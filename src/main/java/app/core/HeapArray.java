/*
 * Holds one array record of a heap dump. Its class name is found from the record's element type,
 * and the elements of an object array are read as ids from the dump.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An array in a heap dump, of objects or of a primitive type.
 */
public abstract class HeapArray extends BindingQuery {
    public final ArrayRecord record;

    public HeapArray(HeapGraphReader graph, long objectId, ArrayRecord record) {
        super(graph, objectId);
        this.record = record;
    }

    public final String getArrayClassName() {
        return getClassName();
    }

    public final boolean isPrimitive() {
        // Type 0 marks an array of objects.
        return this.record.type != 0;
    }

    @Override
    public String getClassName() {
        if (isPrimitive()) {
            String[] names = {"boolean", "char", "float", "double", "byte", "short", "int", "long"};
            // The codes 4 to 11 map onto the eight names in order. For example, type 4 gives
            // "boolean[]" and type 10 gives "int[]".
            return names[this.record.type - 4].toLowerCase(Locale.ROOT) + "[]";
        }
        return this.graph.className(this.record.arrayClassId);
    }

    /**
     * For an object array, each element as {array class, index, 2, id}; nothing for a primitive
     * array.
     */
    @Override
    public List<Object[]> fieldValues() {
        ArrayList<Object[]> values = new ArrayList<>();
        if (isPrimitive() || this.record.count == 0) {
            return values;
        }
        int idSize = this.graph.identifierByteSize;
        // The elements start after two ids and two 4-byte fields. With 4-byte ids, that is
        // position + 16.
        long start = this.record.position + idSize + 4 + 4 + idSize;
        // The count is widened to long before multiplying, so a large array cannot overflow int.
        SourceReader reader = this.graph.reader.readAt(start, (long) this.record.count * idSize);
        String className = getClassName();
        for (int i = 0; i < this.record.count; i++) {
            // The index becomes the field name, and value-kind 2 makes PathFinder follow each
            // element as a reference.
            values.add(new Object[]{className, String.valueOf(i), 2, reader.readId()});
        }
        return values;
    }
}
