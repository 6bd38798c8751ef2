package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * An instance of a class in a heap dump; its field values are read from the dump when asked for.
 */
public final class HeapInstance extends BindingQuery {
    public final long classId;
    public final long position;

    public HeapInstance(HeapGraphReader graph, long objectId, long classId, long position) {
        super(graph, objectId);
        this.classId = classId;
        this.position = position;
    }

    @Override
    public String getClassName() {
        return this.graph.className(this.classId);
    }

    public final String instanceClassName() {
        return getClassName();
    }

    public final TypeNode instanceClass() {
        return new TypeNode(this.graph, this.classId);
    }

    /**
     * The bytes an instance of its class takes, as the dump gives it.
     */
    public final int getByteSize() {
        HeapGraphReader.ClassInfo info = this.graph.classInfo(this.classId);
        return info == null ? 0 : info.instanceSize;
    }

    /**
     * Whether its class, or a superclass of it, has that name.
     */
    public final boolean isInstanceOf(String className) {
        long id = this.classId;
        while (id != 0L) {
            if (className.equals(this.graph.className(id))) {
                return true;
            }
            HeapGraphReader.ClassInfo info = this.graph.classInfo(id);
            id = info == null ? 0L : info.superclassId;
        }
        return false;
    }

    public final boolean instanceOf(String className) {
        return isInstanceOf(className);
    }

    /**
     * Each instance field as {declaring class, name, type, value}: its own class's fields first,
     * then those of each superclass, as the dump lays them out.
     */
    @Override
    public List<Object[]> fieldValues() {
        int idSize = this.graph.identifierByteSize;
        byte[] bytes = readRecord().fieldValues;
        ArrayList<Object[]> values = new ArrayList<>();
        int offset = 0;
        long id = this.classId;
        while (id != 0L) {
            HeapGraphReader.ClassInfo info = this.graph.classInfo(id);
            if (info == null) {
                break;
            }
            String declaringClass = this.graph.className(id);
            for (Object[] field : info.instanceFields) {
                int type = (Integer) field[1];
                values.add(new Object[]{declaringClass, field[0], type, HeapGraphReader.valueOf(bytes, offset, type, idSize)});
                offset += type == 2 ? idSize : (Integer) TokenKind.byteSizeByType.get(type);
            }
            id = info.superclassId;
        }
        return values;
    }

    /**
     * The instance's record as the dump holds it, with the bytes of its field values.
     */
    public final InstanceDumpRecord readRecord() {
        int idSize = this.graph.identifierByteSize;
        SourceReader header = this.graph.reader.readAt(this.position, idSize + 4 + idSize + 4);
        header.skipBytes(idSize + 4 + idSize);
        long length = header.readInt() & 0xFFFFFFFFL;
        return new InstanceDumpRecord(this.objectId, this.classId, this.graph.reader.bytesAt(this.position + idSize + 4 + idSize + 4, length));
    }

    /**
     * The value of the field of that name declared by that class: a Long id for a reference;
     * null when there is no such field.
     */
    public final Object fieldValue(String declaringClass, String fieldName) {
        for (Object[] field : fieldValues()) {
            if (declaringClass.equals(field[0]) && fieldName.equals(field[1])) {
                return field[3];
            }
        }
        return null;
    }

    /**
     * The field of that name declared by that class, with its value; null when there is none.
     */
    public final MemberBinding findField(String declaringClass, String fieldName) {
        for (TypeNode type : instanceClass().classHierarchy()) {
            if (!declaringClass.equals(type.className)) {
                continue;
            }
            for (Object[] field : fieldValues()) {
                if (declaringClass.equals(field[0]) && fieldName.equals(field[1])) {
                    return new MemberBinding(type, fieldName, new BindingKey(this.graph, BindingKey.valueOf((Integer) field[2], field[3])));
                }
            }
        }
        return null;
    }

    public final MemberBinding getField(String declaringClass, String fieldName) {
        return findField(declaringClass, fieldName);
    }

    public final MemberBinding readField(String declaringClass, String fieldName) {
        return findField(declaringClass, fieldName);
    }
}
