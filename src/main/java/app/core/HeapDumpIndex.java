package app.core;

import java.io.IOException;

import okio.BufferedSource;

/**
 * Reads the header that opens an hprof file.
 */
public final class HeapDumpIndex {
    private HeapDumpIndex() {
    }

    /**
     * Reads the 0-terminated version text, the id size and the dump time from the start of the
     * source. Fails on a source that is not an hprof file.
     */
    public static HprofHeader read(BufferedSource source) throws IOException {
        if (source.exhausted()) {
            throw new IllegalArgumentException("Source has no available bytes");
        }
        long end = source.indexOf((byte) 0);
        if (end == -1L) {
            throw new IllegalArgumentException("Not an hprof file: no version text");
        }
        String versionText = source.readUtf8(end);
        HprofVersion version = (HprofVersion) HprofHeader.versionMap.get(versionText);
        if (version == null) {
            throw new IllegalArgumentException("Unsupported Hprof version [" + versionText + "] not in supported list " + HprofHeader.versionMap.keySet());
        }
        source.skip(1L);
        int idSize = source.readInt();
        long timestamp = source.readLong();
        return new HprofHeader(timestamp, version, idSize);
    }
}
