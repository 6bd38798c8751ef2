package app.core;

import java.util.LinkedHashMap;

/**
 * What opens an hprof file: its format version, the byte width of object ids, and when the heap
 * was dumped. byteSize is how many bytes the header takes in the file.
 */
public final class HprofHeader {
    /**
     * Each version by the text that opens a file of that version.
     */
    public static final LinkedHashMap versionMap = new LinkedHashMap<>();

    static {
        for (HprofVersion version : HprofVersion.values()) {
            versionMap.put(version.versionString, version);
        }
    }

    public final long heapDumpTimestamp;
    public final HprofVersion version;
    public final int idSize;
    public final int identifierByteSize;
    public final int byteSize;

    public HprofHeader(long heapDumpTimestamp, HprofVersion version, int idSize) {
        this.heapDumpTimestamp = heapDumpTimestamp;
        this.version = version;
        this.idSize = idSize;
        this.identifierByteSize = idSize;
        // The version text, its 0 terminator, the id size int and the timestamp long.
        this.byteSize = version.versionString.length() + 1 + 4 + 8;
    }
}
