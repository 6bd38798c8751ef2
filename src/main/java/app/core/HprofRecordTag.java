package app.core;

import java.util.EnumSet;

/**
 * The record tags of an hprof file: top-level records first, then the sub-records of a heap dump
 * segment. tag is the byte that starts the record in the file.
 */
public enum HprofRecordTag {
    STRING_IN_UTF8(0x01),
    LOAD_CLASS(0x02),
    UNLOAD_CLASS(0x03),
    STACK_FRAME(0x04),
    STACK_TRACE(0x05),
    ALLOC_SITES(0x06),
    HEAP_SUMMARY(0x07),
    START_THREAD(0x0A),
    END_THREAD(0x0B),
    HEAP_DUMP(0x0C),
    HEAP_DUMP_SEGMENT(0x1C),
    HEAP_DUMP_END(0x2C),
    CPU_SAMPLES(0x0D),
    CONTROL_SETTINGS(0x0E),
    ROOT_UNKNOWN(0xFF),
    ROOT_JNI_GLOBAL(0x01),
    ROOT_JNI_LOCAL(0x02),
    ROOT_JAVA_FRAME(0x03),
    ROOT_NATIVE_STACK(0x04),
    ROOT_STICKY_CLASS(0x05),
    ROOT_THREAD_BLOCK(0x06),
    ROOT_MONITOR_USED(0x07),
    ROOT_THREAD_OBJECT(0x08),
    ROOT_INTERNED_STRING(0x89),
    ROOT_FINALIZING(0x8A),
    ROOT_DEBUGGER(0x8B),
    ROOT_REFERENCE_CLEANUP(0x8C),
    ROOT_VM_INTERNAL(0x8D),
    ROOT_JNI_MONITOR(0x8E),
    ROOT_UNREACHABLE(0x90),
    PRIMITIVE_ARRAY_NODATA(0xC3),
    HEAP_DUMP_INFO(0xFE),
    CLASS_DUMP(0x20),
    INSTANCE_DUMP(0x21),
    OBJECT_ARRAY_DUMP(0x22),
    PRIMITIVE_ARRAY_DUMP(0x23);

    public static final EnumSet<HprofRecordTag> ALL = EnumSet.allOf(HprofRecordTag.class);

    public final int tag;

    HprofRecordTag(int tag) {
        this.tag = tag;
    }
}
