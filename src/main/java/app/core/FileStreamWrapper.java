/*
 * Lets a FileOutputStream be passed to code that closes the stream it is given, while the file
 * stays open for its owner. Every write and flush goes straight to the wrapped stream.
 */
package app.core;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Forwards writes to a file stream but never closes it.
 */
public final class FileStreamWrapper extends OutputStream {
    public final FileOutputStream fileStream;

    /**
     * Does nothing, not even a flush; whoever created fileStream must close it.
     */
    @Override
    public final void close() {
    }

    @Override
    public final void write(int value) throws IOException {
        this.fileStream.write(value);
    }

    public FileStreamWrapper(FileOutputStream fileOutputStream) {
        this.fileStream = fileOutputStream;
    }

    /**
     * Overriding the bulk writes avoids OutputStream's default, which writes one byte per call.
     */
    @Override
    public final void write(byte[] bytes) throws IOException {
        this.fileStream.write(bytes);
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) throws IOException {
        this.fileStream.write(bytes, offset, length);
    }

    @Override
    public final void flush() throws IOException {
        this.fileStream.flush();
    }
}
