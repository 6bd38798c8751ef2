package app.core;

import java.io.InputStream;

/**
 * An image made ready for upload: its compressed bytes as a stream, the file name to upload it
 * under and its extension.
 */
public final class CompressedImage {
    public final InputStream stream;
    public final String name;
    public final String extension;
    /** The stream's size in bytes; -1 when not known. */
    public long length = -1L;

    public CompressedImage(InputStream stream, String name, String extension) {
        this.stream = stream;
        this.name = name;
        this.extension = extension;
    }
}
