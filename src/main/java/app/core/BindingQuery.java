package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * An object of a heap dump: a class object (TypeNode), whose static fields hold references, a
 * HeapInstance or a HeapArray.
 */
public class BindingQuery {
    /**
     * Instances of these classes hold only a primitive value.
     */
    public static final Set<String> primitiveWrapperTypes = new HashSet<>(Arrays.asList(
            "java.lang.Boolean", "java.lang.Character", "java.lang.Float", "java.lang.Double",
            "java.lang.Byte", "java.lang.Short", "java.lang.Integer", "java.lang.Long"));

    public final HeapGraphReader graph;
    public final long objectId;

    public BindingQuery(HeapGraphReader graph, long objectId) {
        this.graph = graph;
        this.objectId = objectId;
    }

    public final long getObjectId() {
        return this.objectId;
    }

    public final long objectId() {
        return this.objectId;
    }

    /**
     * This object as an instance, or null when it is a class or an array.
     */
    public final HeapInstance describeInstance() {
        return this instanceof HeapInstance ? (HeapInstance) this : null;
    }

    /**
     * Each reference this object holds in a field or element.
     */
    public final ProviderStream entries() {
        ArrayList<FieldEntry> entries = new ArrayList<>();
        for (Object[] field : fieldValues()) {
            if ((Integer) field[2] == 2) {
                long id = (Long) field[3];
                entries.add(new FieldEntry(id != 0L, id == 0L ? null : this.graph.findObjectById(id)));
            }
        }
        return entries::iterator;
    }

    /**
     * For a class object, the class's name.
     */
    public String getClassName() {
        return this.graph.className(this.objectId);
    }

    /**
     * For a class object: each static field as {declaring class, name, type, value}.
     */
    public List<Object[]> fieldValues() {
        ArrayList<Object[]> values = new ArrayList<>();
        HeapGraphReader.ClassInfo info = this.graph.classInfo(this.objectId);
        if (info != null) {
            for (Object[] field : info.staticFields) {
                values.add(new Object[]{getClassName(), field[0], field[1], field[2]});
            }
        }
        return values;
    }
}
