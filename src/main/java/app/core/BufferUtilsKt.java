/*
 * Helpers over the segmented Buffer: a table of the sixteen lowercase hex digits as bytes, reading
 * one line of text up to a known terminator offset, and matching buffered bytes against a set of
 * options encoded as a flat int trie. readUtf8Line consumes the line and its terminator from the
 * buffer. selectOption only walks the segments and consumes nothing.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class BufferUtilsKt {

    /**
     * Position i holds the byte of hex digit i, e.g. HEX_DIGITS[10] is 'a'.
     */
    public static final byte[] HEX_DIGITS;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(CharsetHolder.charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        HEX_DIGITS = bytes;
    }

    /**
     * newline is the buffer offset of the terminator byte. The newline bytes before it are read as
     * the line, then one more byte is skipped, or two when a carriage return precedes it. With
     * "ab\r\n" and newline 3, byte 2 is 13, so "ab" is read and 2 bytes are skipped; with "ab\n"
     * and newline 2, "ab" is read and 1 byte is skipped.
     */
    public static final String readUtf8Line(Buffer bufferSource, long newline) {
        String line;
        Intrinsics.checkNotNullParameter(bufferSource, "<this>");
        // The guard keeps getByte from being asked for offset -1 when the terminator is the first
        // byte; in that case an empty line is read and one byte is skipped.
        if (newline > 0) {
            long lineEnd = newline - 1;
            // Drop a preceding '\r' as part of the line terminator
            if (bufferSource.getByte(lineEnd) == 13) {
                line = bufferSource.readUtf8(lineEnd);
                bufferSource.skip(2L);
                return line;
            }
        }
        line = bufferSource.readUtf8(newline);
        bufferSource.skip(1L);
        return line;
    }

    // Walks the options trie over the buffered segments and returns the matching option index,
    // -1 when nothing matches, or -2 when the data ran out and reportTruncated is set.
    public static final int selectOption(Buffer bufferSource, SelectOptions selectOptions, boolean reportTruncated) {
        Intrinsics.checkNotNullParameter(bufferSource, "<this>");
        Intrinsics.checkNotNullParameter(selectOptions, "options");
        // No segments means no data at all, which is treated like data that ran out.
        BufferSegment head = bufferSource.head;
        if (head == null) {
            return reportTruncated ? -2 : -1;
        }
        int pos = head.pos;
        int limit = head.limit;
        byte[] data = head.data;
        BufferSegment segment = head;
        // prefixIndex holds the last option whose bytes fully matched on the path so far; it is
        // the fallback result when a longer match fails.
        int prefixIndex = -1;
        int triePos = 0;
        outer:
        while (true) {
            int[] trie = selectOptions.trie;
            int scanOrSelect = trie[triePos++];
            int possiblePrefixIndex = trie[triePos++];
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex;
            }
            // Running out of data is detected only after the node's prefix index was taken, so an
            // option ending exactly at the data's end still wins when reportTruncated is false.
            if (segment == null) {
                break;
            }
            int nextStep;
            int nextPos;
            if (scanOrSelect < 0) {
                // Scan: every following byte must match in order
                int trieLimit = triePos - scanOrSelect;
                while (true) {
                    nextPos = pos + 1;
                    int value = data[pos] & 255;
                    int nextTriePos = triePos + 1;
                    if (value != trie[triePos]) {
                        return prefixIndex;
                    }
                    boolean scanComplete = nextTriePos == trieLimit;
                    // Segments form a ring: at a segment's limit the walk moves to next, and
                    // arriving back at head means every buffered byte has been read.
                    if (nextPos == limit) {
                        Intrinsics.checkNotNull(segment);
                        segment = segment.next;
                        Intrinsics.checkNotNull(segment);
                        nextPos = segment.pos;
                        limit = segment.limit;
                        data = segment.data;
                        if (segment == head) {
                            // Mid-scan with no data left, the result depends on bytes not yet
                            // buffered, so the walk ends as truncated, or with prefixIndex.
                            if (!scanComplete) {
                                break outer;
                            }
                            // The scan ended exactly at the end of the data. Nulling segment lets
                            // the next node's prefix index still be picked up before the walk
                            // stops.
                            segment = null;
                        }
                    }
                    if (scanComplete) {
                        nextStep = trie[nextTriePos];
                        break;
                    }
                    pos = nextPos;
                    triePos = nextTriePos;
                }
            } else {
                // Select: the next byte picks one of the choices
                nextPos = pos + 1;
                int value = data[pos] & 255;
                // A count of n means n choice bytes followed by n next-step ints, so the step for
                // the choice at triePos sits n ints later.
                int selectLimit = triePos + scanOrSelect;
                while (true) {
                    // None of the choice bytes equals the input byte.
                    if (triePos == selectLimit) {
                        return prefixIndex;
                    }
                    if (value == trie[triePos]) {
                        nextStep = trie[triePos + scanOrSelect];
                        if (nextPos == limit) {
                            segment = segment.next;
                            Intrinsics.checkNotNull(segment);
                            nextPos = segment.pos;
                            limit = segment.limit;
                            data = segment.data;
                            // A select that ends on the last byte still applies its step: a result
                            // index is returned, and a further node stops at the null check.
                            if (segment == head) {
                                segment = null;
                            }
                        }
                        break;
                    }
                    triePos++;
                }
            }
            // A non-negative step is the matched option's index. A step of -k continues at trie
            // position k with the next input byte.
            if (nextStep >= 0) {
                return nextStep;
            }
            triePos = -nextStep;
            pos = nextPos;
        }
        if (reportTruncated) {
            return -2;
        }
        return prefixIndex;
    }

}
