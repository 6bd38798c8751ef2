package app.core;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The second pass over a heap dump: it indexes every object by id with where its record starts,
 * keeps the strings and class names, lists the GC roots, and copies each class's static and
 * instance field declarations into bytes. The sizes come from the first pass, so bytes is filled
 * exactly when both passes read the same file.
 */
public final class HprofFields implements HprofRecordListener {
    /** The width of object ids in the dump: 8 or 4 bytes. */
    public final int typeCode;
    public final byte[] bytes;
    public int bytesWritten;
    /** Classes: id, record start, superclass id, field bytes offset << 32 | instance size. */
    public final IdIndex classWriter;
    /** Instances: id, record start, class id, field values length. */
    public final IdIndex instanceWriter;
    /** Arrays: id, record start, array class id (0 for primitive arrays), count << 8 | type. */
    public final IdIndex arrayWriter;
    /** GC roots: id, 0, root tag ordinal, 0. */
    public final IdIndex rootWriter;
    /** Strings by string id. */
    public final Cursor nodeCursor;
    /** Class name string ids by class id. */
    public final Cursor edgeCursor;
    /** The GC roots in file order, as (tag, id) pairs. */
    public final ArrayList rootList;
    public int edgeCount;
    public int maxIndex;
    public final long bytesRead;
    public final LongSet stickyClassIds;

    public HprofFields(boolean longIdentifiers, long bytesRead, int classCount, int instanceCount, int objectArrayCount, int primitiveArrayCount, int classSizeBytes, int instanceSizeBytes, int objectArraySizeBytes, int primitiveArraySizeBytes, int classFieldsSize, LongSet stickyClassIds) {
        this.typeCode = longIdentifiers ? 8 : 4;
        this.bytesRead = bytesRead;
        this.bytes = new byte[classFieldsSize];
        this.classWriter = new IdIndex(classCount);
        this.instanceWriter = new IdIndex(instanceCount);
        this.arrayWriter = new IdIndex(objectArrayCount + primitiveArrayCount);
        this.rootWriter = new IdIndex(64);
        this.nodeCursor = new Cursor();
        this.edgeCursor = new Cursor();
        this.rootList = new ArrayList<>();
        this.stickyClassIds = stickyClassIds;
    }

    @Override
    public final void onEvent(HprofRecordTag tag, long length, SourceReader reader) {
        int id = reader.idLength;
        int intSize = SourceReader.INT_SIZE;
        long start = reader.position;
        switch (tag) {
            case STRING_IN_UTF8: {
                long stringId = reader.readId();
                long textLength = length - id;
                try {
                    this.nodeCursor.put(stringId, reader.source.readString(textLength, StandardCharsets.UTF_8));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                reader.position += textLength;
                break;
            }
            case LOAD_CLASS: {
                reader.skipBytes(intSize);
                long classId = reader.readId();
                reader.skipBytes(intSize);
                this.edgeCursor.put(classId, reader.readId());
                break;
            }
            case CLASS_DUMP: {
                long classId = reader.readId();
                reader.skipBytes(intSize);
                long superclassId = reader.readId();
                reader.skipBytes(id * 5);
                int instanceSize = reader.readInt();
                int constants = reader.readUnsignedShort();
                for (int i = 0; i < constants; i++) {
                    reader.skipBytes(SourceReader.SHORT_SIZE);
                    reader.skipBytes(reader.codeTable[reader.readUnsignedByte()]);
                }
                int fieldsOffset = this.bytesWritten;
                int staticCount = reader.readUnsignedShort();
                writeShort(staticCount);
                for (int i = 0; i < staticCount; i++) {
                    copy(reader, id);
                    int type = reader.readUnsignedByte();
                    this.bytes[this.bytesWritten++] = (byte) type;
                    copy(reader, reader.codeTable[type]);
                }
                int fieldCount = reader.readUnsignedShort();
                writeShort(fieldCount);
                for (int i = 0; i < fieldCount; i++) {
                    copy(reader, id + 1);
                }
                this.classWriter.add(classId, start, superclassId, ((long) fieldsOffset << 32) | (instanceSize & 0xFFFFFFFFL));
                this.edgeCount++;
                this.maxIndex++;
                break;
            }
            case INSTANCE_DUMP: {
                long objectId = reader.readId();
                reader.skipBytes(intSize);
                long classId = reader.readId();
                long valuesLength = reader.readInt() & 0xFFFFFFFFL;
                reader.skipLong(valuesLength);
                this.instanceWriter.add(objectId, start, classId, valuesLength);
                this.maxIndex++;
                break;
            }
            case OBJECT_ARRAY_DUMP: {
                long objectId = reader.readId();
                reader.skipBytes(intSize);
                int count = reader.readInt();
                long arrayClassId = reader.readId();
                reader.skipLong((long) count * id);
                this.arrayWriter.add(objectId, start, arrayClassId, (long) count << 8);
                this.maxIndex++;
                break;
            }
            case PRIMITIVE_ARRAY_DUMP: {
                long objectId = reader.readId();
                reader.skipBytes(intSize);
                int count = reader.readInt();
                int type = reader.readUnsignedByte();
                reader.skipLong((long) count * reader.codeTable[type]);
                this.arrayWriter.add(objectId, start, 0L, ((long) count << 8) | type);
                this.maxIndex++;
                break;
            }
            default: {
                // A GC root: the object id, then what the root kind adds; for roots of a thread,
                // its serial number first.
                long objectId = reader.readId();
                long threadSerial = 0L;
                switch (tag) {
                    case ROOT_JNI_GLOBAL:
                        reader.skipBytes(id);
                        break;
                    case ROOT_JNI_LOCAL:
                    case ROOT_JAVA_FRAME:
                    case ROOT_THREAD_OBJECT:
                    case ROOT_JNI_MONITOR:
                        threadSerial = reader.readInt();
                        reader.skipBytes(intSize);
                        break;
                    case ROOT_NATIVE_STACK:
                    case ROOT_THREAD_BLOCK:
                        reader.skipBytes(intSize);
                        break;
                    default:
                        break;
                }
                // An id of 0 refers to nothing.
                if (objectId != 0L) {
                    this.rootWriter.add(objectId, 0L, tag.ordinal(), threadSerial);
                    this.rootList.add(new IntPair(tag, objectId));
                }
                break;
            }
        }
    }

    private void writeShort(int value) {
        this.bytes[this.bytesWritten++] = (byte) (value >> 8);
        this.bytes[this.bytesWritten++] = (byte) value;
    }

    private void copy(SourceReader reader, int count) {
        for (int i = 0; i < count; i++) {
            this.bytes[this.bytesWritten++] = reader.readByte();
        }
    }
}
