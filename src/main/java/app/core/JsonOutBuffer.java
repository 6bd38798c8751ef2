/*
 * Collects JSON output one character at a time in buf, with count marking the used length. Every
 * write path ends in write(int). That method either grows the array or, when a Writer is attached,
 * flushes the full buffer to the writer and starts again at index 0. The string helpers add the
 * quoting and escaping that the SerializeOption bits in features select.
 */
package app.core;

import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;

/**
 * The character buffer a JSON writer writes into. With a writer the buffer is flushed to it when
 * full, without one it grows. features is the mask of SerializeOption bits.
 */
public final class JsonOutBuffer {
    public final Writer writer;
    public final int features;
    /**
     * Starts at 1024 chars, and only the first count entries hold output.
     */
    public char[] buf = new char[1024];
    public int count;

    public JsonOutBuffer(Writer writer, int features) {
        this.writer = writer;
        this.features = features;
    }

    public void write(int c) {
        int newCount = count + 1;
        // With count at 1024 and a writer attached, the 1024 chars go out and count becomes 0. c
        // is then stored at index 0 and count becomes 1.
        if (newCount > buf.length) {
            if (writer == null) {
                expandCapacity(newCount);
            } else {
                flush();
                newCount = 1;
            }
        }
        buf[count] = (char) c;
        count = newCount;
    }

    public void write(char[] chars, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            write(chars[i]);
        }
    }

    public void write(String text) {
        for (int i = 0; i < text.length(); i++) {
            write(text.charAt(i));
        }
    }

    public void writeNull() {
        write("null");
    }

    public void writeInt(int value) {
        write(Integer.toString(value));
    }

    public void writeLong(long value) {
        write(Long.toString(value));
    }

    public void expandCapacity(int minCapacity) {
        // Grows by about half: a full array of 1024 becomes max(1025, 1537) = 1537.
        buf = Arrays.copyOf(buf, Math.max(minCapacity, buf.length * 3 / 2 + 1));
    }

    public void flush() {
        if (writer == null) {
            return;
        }
        try {
            writer.write(buf, 0, count);
            writer.flush();
        } catch (IOException e) {
            throw new FontProcessingException("write error", e);
        }
        count = 0;
    }

    /**
     * A string in the quotes the features ask for.
     */
    public void writeString(String text) {
        if ((features & SerializeOption.UseSingleQuotes.mask) != 0) {
            writeSingleQuoted(text);
        } else {
            writeStringEscaped(text, '\0', true);
        }
    }

    public void writeSingleQuoted(String text) {
        quoted(text, '\'', true);
    }

    /**
     * A double-quoted string, escaped unless escape is false (text known to need none), then the
     * separator unless it is '\0'.
     */
    public void writeStringEscaped(String text, char separator, boolean escape) {
        quoted(text, '"', escape);
        if (separator != '\0') {
            write(separator);
        }
    }

    /**
     * A key and its ':'. Without QuoteFieldNames the key goes unquoted unless checkSpecial finds
     * a character that needs quotes.
     */
    public void writeFieldName(String key, boolean checkSpecial) {
        boolean plain = (features & SerializeOption.QuoteFieldNames.mask) == 0;
        // With checkSpecial false there is no scan, so the key is written bare whenever
        // QuoteFieldNames is off. With the scan, "a-b" fails on '-' and is quoted.
        for (int i = 0; plain && checkSpecial && i < key.length(); i++) {
            char c = key.charAt(i);
            plain = Character.isLetterOrDigit(c) || c == '_' || c == '$';
        }
        // An empty key is always quoted, since bare it would leave nothing before ':'.
        if (plain && !key.isEmpty()) {
            write(key);
        } else if ((features & SerializeOption.UseSingleQuotes.mask) != 0) {
            writeSingleQuoted(key);
        } else {
            writeStringEscaped(key, '\0', true);
        }
        write(':');
    }

    private void quoted(String text, char quote, boolean escape) {
        // A null string prints as null, with no quotes.
        if (text == null) {
            writeNull();
            return;
        }
        write(quote);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Printable characters other than the current quote and the backslash pass through
            // unchanged, and so does everything when escape is false. In single-quote mode a
            // double quote is therefore left as it is.
            if (!escape || (c >= ' ' && c != quote && c != '\\')) {
                write(c);
            } else if (c == '\n') {
                write("\\n");
            } else if (c == '\r') {
                write("\\r");
            } else if (c == '\t') {
                write("\\t");
            } else if (c < ' ') {
                write(String.format("\\u%04x", (int) c));
            } else {
                write('\\');
                write(c);
            }
        }
        write(quote);
    }

    @Override
    public String toString() {
        // Holds only the output not yet flushed to the writer.
        return new String(buf, 0, count);
    }
}
