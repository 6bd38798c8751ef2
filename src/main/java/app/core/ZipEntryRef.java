package app.core;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * An entry found in an open zip file; the caller closes the file when done with it.
 */
public final class ZipEntryRef {
    public final ZipFile zipFile;
    public final int kind;
    public final ZipEntry entry;

    public ZipEntryRef(ZipFile zipFile, int kind, ZipEntry entry) {
        this.zipFile = zipFile;
        this.kind = kind;
        this.entry = entry;
    }
}
