package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A class object of a heap dump: its name, superclass, instance size and field declarations.
 */
public final class TypeNode extends BindingQuery {
    public final String className;
    public final HeapGraphReader.ClassInfo record;

    public TypeNode(HeapGraphReader graph, long objectId) {
        super(graph, objectId);
        this.className = graph.className(objectId);
        this.record = graph.classInfo(objectId);
    }

    public final String name() {
        return this.className;
    }

    public final String getName() {
        return this.className;
    }

    /**
     * The superclass, or null for java.lang.Object and classes the dump holds no record of.
     */
    public final TypeNode superclass() {
        if (this.record == null || this.record.superclassId == 0L) {
            return null;
        }
        return new TypeNode(this.graph, this.record.superclassId);
    }

    /**
     * This class and then each of its superclasses.
     */
    public final List<TypeNode> classHierarchy() {
        ArrayList<TypeNode> classes = new ArrayList<>();
        for (TypeNode type = this; type != null; type = type.superclass()) {
            classes.add(type);
        }
        return classes;
    }

    /**
     * The instance fields this class declares, in the dump's order.
     */
    public final List<FieldRecord> fieldDeclarations() {
        ArrayList<FieldRecord> fields = new ArrayList<>();
        if (this.record != null) {
            for (Object[] field : this.record.instanceFields) {
                fields.add(new FieldRecord((Long) field[2], (Integer) field[1]));
            }
        }
        return fields;
    }

    public final String fieldName(FieldRecord field) {
        return this.graph.index.string(field.nameStringId);
    }
}
