/*
 * Resolves object ids in a heap dump to nodes and decodes class metadata from the index's packed
 * field table. findObjectById tries the instance, array and class id indexes in that order. The
 * nodes it returns call back into classInfo and valueOf to decode their bytes against the class
 * chain. classInfo parses a class's field declarations once and caches them. readId, readLong and
 * valueOf are the shared big-endian decoders, and close releases the reader the nodes read
 * through.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A heap dump opened for reading: objects are found by id through the index and their records
 * read from the file when asked for.
 */
public final class HeapGraphReader implements AutoCloseable, DependencyGraph {
    public final HprofHeader header;
    public final ReaderContext reader;
    public final EdgeIndex index;
    /**
     * Copied from the header; every id in the index and in record bytes is this many bytes wide.
     */
    public final int identifierByteSize;
    public final Context context = new Context();
    /**
     * Cache for classInfo, keyed by class id; only found classes are stored, so a miss on an
     * unknown id is looked up again each time.
     */
    private final HashMap<Long, ClassInfo> classInfos = new HashMap<>();

    public HeapGraphReader(HprofHeader header, ReaderContext reader, EdgeIndex index) {
        this.header = header;
        this.reader = reader;
        this.index = index;
        this.identifierByteSize = header.idSize;
    }

    /**
     * Values computed once per graph, by key.
     */
    public static final class Context {
        private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

        /**
         * Synchronized, so concurrent callers of one key wait instead of running the creator
         * twice.
         */
        public final synchronized Object getOrPut(String key, Callable creator) {
            Object value = this.values.get(key);
            // A creator that returns null has null stored, which reads as absent, so it runs again
            // on the next call.
            if (value == null) {
                try {
                    value = creator.call();
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                this.values.put(key, value);
            }
            return value;
        }
    }

    /**
     * A class's superclass, instance size and field declarations.
     */
    static final class ClassInfo {
        long superclassId;
        int instanceSize;
        final List<Object[]> staticFields = new ArrayList<>();
        final List<Object[]> instanceFields = new ArrayList<>();
    }

    /**
     * The object with this id: a HeapInstance, a HeapArray, or for a class its class object; null
     * when the dump holds no such object.
     */
    public final BindingQuery findObjectById(long id) {
        // The first index that holds the id decides the kind of node, so an id present in two
        // indexes is always treated as an instance first.
        int i = this.index.instances.indexOf(id);
        if (i >= 0) {
            return new HeapInstance(this, id, this.index.instances.first(i), this.index.instances.position(i));
        }
        i = this.index.arrays.indexOf(id);
        if (i >= 0) {
            IdIndex arrays = this.index.arrays;
            long packed = arrays.second(i);
            // The array index packs two values in second(i): the bits above the low byte and the
            // low byte itself are passed separately to ArrayRecord.
            ArrayRecord record = new ArrayRecord(arrays.position(i), arrays.first(i), (int) (packed >>> 8), (int) (packed & 0xFF), this.identifierByteSize);
            // A type of 0 marks an object array; any other value gives a primitive array.
            return record.type == 0 ? new ObjectArrayNode(this, id, record) : new PrimitiveArrayNode(this, id, record);
        }
        if (this.index.classes.indexOf(id) >= 0) {
            return new TypeNode(this, id);
        }
        return null;
    }

    /**
     * Every instance and array of the dump.
     */
    public final List<BindingQuery> objects() {
        // Class objects are not included, only instance ids followed by array ids, each resolved
        // through findObjectById.
        ArrayList<BindingQuery> objects = new ArrayList<>();
        for (int i = 0; i < this.index.instances.size(); i++) {
            objects.add(findObjectById(this.index.instances.id(i)));
        }
        for (int i = 0; i < this.index.arrays.size(); i++) {
            objects.add(findObjectById(this.index.arrays.id(i)));
        }
        return objects;
    }

    /**
     * The class of that name, or null.
     */
    public final TypeNode findClassByName(String name) {
        IdIndex classes = this.index.classes;
        // A linear scan over all class ids; the first class whose name matches wins.
        for (int i = 0; i < classes.size(); i++) {
            if (name.equals(this.index.className(classes.id(i)))) {
                return new TypeNode(this, classes.id(i));
            }
        }
        return null;
    }

    public final String className(long classId) {
        return this.index.className(classId);
    }

    final ClassInfo classInfo(long classId) {
        ClassInfo info = this.classInfos.get(classId);
        if (info != null) {
            return info;
        }
        // An id missing from the class index gives null, and nothing is cached for it.
        int i = this.index.classes.indexOf(classId);
        if (i < 0) {
            return null;
        }
        info = new ClassInfo();
        info.superclassId = this.index.classes.first(i);
        long packed = this.index.classes.second(i);
        // second(i) packs two ints: the low 32 bits are the instance size, the high 32 bits the
        // offset of this class's entry in fieldsReader.data.
        info.instanceSize = (int) packed;
        int offset = (int) (packed >>> 32);
        byte[] bytes = this.index.fieldsReader.data;
        int idSize = this.index.fieldsReader.idSize;
        // The entry is a 2-byte big-endian static count, then per static field a name id, a type
        // byte and a value, then a 2-byte instance field count and per field a name id and a type
        // byte. With idSize 4 and one int static (type 10), the value spans offsets 7 to 10 and
        // the instance count is read at 11.
        int staticCount = ((bytes[offset] & 0xFF) << 8) | (bytes[offset + 1] & 0xFF);
        offset += 2;
        for (int f = 0; f < staticCount; f++) {
            long nameId = readId(bytes, offset, idSize);
            int type = bytes[offset + idSize] & 0xFF;
            offset += idSize + 1;
            // Type 2 is a reference and takes idSize bytes; other types take their size from
            // TokenKind.byteSizeByType.
            int size = type == 2 ? idSize : (Integer) TokenKind.byteSizeByType.get(type);
            info.staticFields.add(new Object[]{this.index.string(nameId), type, valueOf(bytes, offset, type, idSize)});
            offset += size;
        }
        int fieldCount = ((bytes[offset] & 0xFF) << 8) | (bytes[offset + 1] & 0xFF);
        offset += 2;
        for (int f = 0; f < fieldCount; f++) {
            long nameId = readId(bytes, offset, idSize);
            int type = bytes[offset + idSize] & 0xFF;
            offset += idSize + 1;
            // Instance fields carry no value here; HeapInstance.fieldValues reads the values from
            // the instance record in this declaration order.
            info.instanceFields.add(new Object[]{this.index.string(nameId), type, nameId});
        }
        this.classInfos.put(classId, info);
        return info;
    }

    /**
     * An id of the given width, sign-extended as SourceReader.readId reads it.
     */
    static long readId(byte[] bytes, int offset, int size) {
        // With size 4, bytes FF FF FF FF read as 0xFFFFFFFF, and the shift left then right by 32
        // gives -1; width 8 is returned unchanged.
        long value = readLong(bytes, offset, size);
        int unused = 64 - size * 8;
        return unused == 0 ? value : (value << unused) >> unused;
    }

    static long readLong(byte[] bytes, int offset, int size) {
        long value = 0L;
        // Big-endian: each byte is shifted in below the ones before it, so 01 02 reads as 258.
        for (int i = 0; i < size; i++) {
            value = (value << 8) | (bytes[offset + i] & 0xFF);
        }
        return value;
    }

    /**
     * A value of the given type read from bytes: a Long id for references, else the boxed
     * primitive.
     */
    static Object valueOf(byte[] bytes, int offset, int type, int idSize) {
        // Only types 2 and 4 to 11 are decoded; any other code throws, which also stops a corrupt
        // field table from being read further.
        switch (type) {
            case 2:
                return readId(bytes, offset, idSize);
            case 4:
                return bytes[offset] != 0;
            case 5:
                return (char) readLong(bytes, offset, 2);
            case 6:
                return Float.intBitsToFloat((int) readLong(bytes, offset, 4));
            case 7:
                return Double.longBitsToDouble(readLong(bytes, offset, 8));
            case 8:
                return bytes[offset];
            case 9:
                return (short) readLong(bytes, offset, 2);
            case 10:
                return (int) readLong(bytes, offset, 4);
            case 11:
                return readLong(bytes, offset, 8);
            default:
                throw new IllegalArgumentException("Unknown value type " + type);
        }
    }

    @Override
    public void close() throws IOException {
        this.reader.close();
    }
}
