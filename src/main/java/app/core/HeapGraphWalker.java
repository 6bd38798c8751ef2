/*
 * Streams an hprof file once, from just past its header to its end. Records whose tags are in the
 * requested set go to a listener, and the rest are skipped by size. A top-level record has a tag
 * byte, a 4-byte time and a 4-byte length. Heap dump records are walked sub-record by sub-record
 * instead, each skipped by a size computed from its own layout. The listener reads from the same
 * SourceReader, so whatever it consumes moves the position the loop depends on.
 */
package app.core;

import java.io.IOException;
import java.util.Set;

import okio.BufferedSource;

/**
 * Reads a heap dump's records from start to end in one stream. Each record whose tag is asked
 * for goes to the listener, which reads its body; the others are skipped. The records of a heap
 * dump segment are its sub-records (GC roots and object dumps), handled the same way.
 */
public final class HeapGraphWalker {
    /**
     * Lookup by tag byte for top-level tags; a code with no entry reads as null.
     */
    private static final HprofRecordTag[] TOP_LEVEL = new HprofRecordTag[256];
    private static final HprofRecordTag[] SUB_RECORD = new HprofRecordTag[256];

    static {
        // Enum constants declared before ROOT_UNKNOWN are top-level tags; it and all later ones
        // are heap dump sub-record tags.
        for (HprofRecordTag tag : HprofRecordTag.values()) {
            if (tag.ordinal() < HprofRecordTag.ROOT_UNKNOWN.ordinal()) {
                TOP_LEVEL[tag.tag] = tag;
            } else {
                SUB_RECORD[tag.tag] = tag;
            }
        }
    }

    public final DelegatingSource sources;
    public final HprofHeader header;

    public HeapGraphWalker(DelegatingSource sources, HprofHeader header) {
        this.sources = sources;
        this.header = header;
    }

    /**
     * Returns the number of bytes read, the header included: the file's length when it is whole.
     */
    public final long scan(Set tags, HprofRecordListener listener) throws IOException {
        // Closed in the finally block whether the scan returns or throws.
        BufferedSource source = this.sources.getReadableSource();
        try {
            SourceReader reader = new SourceReader(this.header, source);
            reader.skipBytes(this.header.byteSize);
            while (!source.exhausted()) {
                int code = reader.readUnsignedByte();
                // Microseconds since the header's time stamp; not needed here.
                reader.skipBytes(SourceReader.INT_SIZE);
                // Masked to read the length unsigned: bytes FF FF FF FF give 4294967295, not -1.
                long length = reader.readInt() & 0xFFFFFFFFL;
                HprofRecordTag tag = TOP_LEVEL[code];
                if (tag == HprofRecordTag.HEAP_DUMP || tag == HprofRecordTag.HEAP_DUMP_SEGMENT) {
                    long end = reader.position + length;
                    // A listener given a sub-record gets length -1 and must consume exactly that
                    // sub-record's body, or the next tag byte is read from the wrong place.
                    while (reader.position < end) {
                        int subCode = reader.readUnsignedByte();
                        HprofRecordTag subTag = SUB_RECORD[subCode];
                        if (subTag == null) {
                            // A sub-record of unknown size cannot be skipped, so the scan stops
                            // here; an unknown top-level code is instead skipped by its length.
                            throw new IllegalStateException("Unknown heap dump sub-record tag " + subCode + " at " + (reader.position - 1));
                        }
                        if (tags.contains(subTag)) {
                            listener.onEvent(subTag, -1L, reader);
                        } else {
                            skipSubRecord(subTag, reader);
                        }
                    }
                } else if (tag != null && tags.contains(tag)) {
                    listener.onEvent(tag, length, reader);
                } else {
                    reader.skipLong(length);
                }
            }
            return reader.position;
        } finally {
            RuntimeHelpers.closeFinally(source, null);
        }
    }

    private static void skipSubRecord(HprofRecordTag tag, SourceReader reader) {
        int id = reader.idLength;
        int intSize = SourceReader.INT_SIZE;
        switch (tag) {
            case ROOT_JNI_GLOBAL:
                reader.skipBytes(id + id);
                break;
            case ROOT_JNI_LOCAL:
            case ROOT_JAVA_FRAME:
            case ROOT_THREAD_OBJECT:
            case ROOT_JNI_MONITOR:
                reader.skipBytes(id + intSize + intSize);
                break;
            case ROOT_NATIVE_STACK:
            case ROOT_THREAD_BLOCK:
                reader.skipBytes(id + intSize);
                break;
            case PRIMITIVE_ARRAY_NODATA:
                reader.skipBytes(id + intSize + intSize + 1);
                break;
            case HEAP_DUMP_INFO:
                reader.skipBytes(intSize + id);
                break;
            case CLASS_DUMP:
                reader.skipTables();
                break;
            case INSTANCE_DUMP: {
                reader.skipBytes(id + intSize + id);
                reader.skipLong(reader.readInt() & 0xFFFFFFFFL);
                break;
            }
            case OBJECT_ARRAY_DUMP: {
                reader.skipBytes(id + intSize);
                int count = reader.readInt();
                reader.skipBytes(id);
                // The count is widened to long before multiplying so a large array cannot overflow
                // int. With id 4 and count 3, the whole body after the tag is 4 + 4 + 4 + 4 + 12
                // bytes.
                reader.skipLong((long) count * id);
                break;
            }
            case PRIMITIVE_ARRAY_DUMP: {
                reader.skipBytes(id + intSize);
                int count = reader.readInt();
                int type = reader.readUnsignedByte();
                // The element size comes from the reader's table, indexed by the array's type
                // byte.
                reader.skipLong((long) count * reader.codeTable[type]);
                break;
            }
            default:
                // The other roots hold one id.
                reader.skipBytes(id);
                break;
        }
    }
}
