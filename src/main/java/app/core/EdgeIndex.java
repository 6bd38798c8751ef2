package app.core;

import java.util.ArrayList;

/**
 * What the second pass found in a heap dump, for lookups by object id: classes, instances and
 * arrays with where their records start, the GC roots, the strings and class names, and the
 * copied field declarations of every class.
 */
public final class EdgeIndex {
    public final int classCount;
    public final Cursor strings;
    public final Cursor classNameIds;
    public final IdIndex roots;
    public final IdIndex classes;
    public final IdIndex instances;
    public final IdIndex arrays;
    public final ArrayList rootList;
    public final int classSizeBytes;
    public final int instanceSizeBytes;
    public final int objectArraySizeBytes;
    public final int primitiveArraySizeBytes;
    public final boolean notAndroid;
    public final ArrayTypeCodes fieldsReader;
    public final int objectCount;
    public final LongSet stickyClassIds;

    public EdgeIndex(int classCount, Cursor strings, Cursor classNameIds, IdIndex roots, IdIndex classes, IdIndex instances, IdIndex arrays, ArrayList rootList, int classSizeBytes, int instanceSizeBytes, int objectArraySizeBytes, int primitiveArraySizeBytes, boolean notAndroid, ArrayTypeCodes fieldsReader, int objectCount, LongSet stickyClassIds) {
        this.classCount = classCount;
        this.strings = strings;
        this.classNameIds = classNameIds;
        this.roots = roots;
        this.classes = classes;
        this.instances = instances;
        this.arrays = arrays;
        this.rootList = rootList;
        this.classSizeBytes = classSizeBytes;
        this.instanceSizeBytes = instanceSizeBytes;
        this.objectArraySizeBytes = objectArraySizeBytes;
        this.primitiveArraySizeBytes = primitiveArraySizeBytes;
        this.notAndroid = notAndroid;
        this.fieldsReader = fieldsReader;
        this.objectCount = objectCount;
        this.stickyClassIds = stickyClassIds;
    }

    /**
     * The class's name as the dump gives it, with '/' turned into '.'; null for an unknown class.
     */
    public final String className(long classId) {
        Object nameId = this.classNameIds.get(classId);
        if (nameId == null) {
            return null;
        }
        Object name = this.strings.get((Long) nameId);
        return name == null ? null : ((String) name).replace('/', '.');
    }

    public final String string(long stringId) {
        return (String) this.strings.get(stringId);
    }
}
