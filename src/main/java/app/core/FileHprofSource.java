/*
 * Opens the heap dump file anew on each call, either as a buffered okio stream or as a read-only
 * random access source. Callers therefore own and close what they get. A missing file becomes an
 * IllegalStateException.
 */
package app.core;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

import okio.BufferedSource;
import okio.Okio;

/**
 * A heap dump file: each open gives a new stream or random access reader over it.
 */
public final class FileHprofSource implements BaseSourceProvider {
    public final File file;

    public FileHprofSource(File file) {
        this.file = file;
    }

    @Override
    public BufferedSource getReadableSource() {
        try {
            return Okio.buffer(Okio.source(this.file));
        } catch (FileNotFoundException e) {
            throw new IllegalStateException("can not open " + this.file, e);
        }
    }

    @Override
    public SourceAdapter getSource() {
        try {
            // Opens the file read-only with a 64 KiB read buffer.
            return new SourceAdapter(new RandomAccessFile(this.file, "r"), 1, new byte[64 * 1024]);
        } catch (FileNotFoundException e) {
            throw new IllegalStateException("can not open " + this.file, e);
        }
    }
}
