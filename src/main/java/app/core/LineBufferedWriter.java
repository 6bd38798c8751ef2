/*
 * A Writer that gathers characters into lines. Each newline ends the current line and empties the
 * buffer without storing the newline; flush and close do the same for a partial line. The finished
 * text is not passed on anywhere.
 */
package app.core;

import java.io.Writer;

public final class LineBufferedWriter extends Writer {
    /**
     * Holds the characters of the current unfinished line only. It is emptied at every newline,
     * flush and close.
     */
    public final StringBuilder buffer = new StringBuilder(128);

    /**
     * Does nothing when the buffer is empty, so repeated flushes and blank lines have no effect.
     */
    public final void flushLine() {
        if (this.buffer.length() > 0) {
            // The finished line is built but not used.
            this.buffer.toString();
            StringBuilder stringBuilder = this.buffer;
            stringBuilder.delete(0, stringBuilder.length());
        }
    }

    @Override
    public final void write(char[] chars, int offset, int count) {
        for (int i = 0; i < count; ++i) {
            char c = chars[offset + i];
            if (c == '\n') {
                this.flushLine();
                continue;
            }
            this.buffer.append(c);
        }
    }

    @Override
    public final void close() {
        this.flushLine();
    }

    @Override
    public final void flush() {
        this.flushLine();
    }
}
