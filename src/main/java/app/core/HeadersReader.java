/*
 * Collects header lines from a BufferedSource into a HeaderList until an empty line, charging each
 * line's length against one running budget.
 */
package app.core;

import java.io.EOFException;

public final class HeadersReader {
    public final BufferedSource source;
    /**
     * Remaining allowance: it starts at 262144, drops by each line's length, and is passed to
     * every read.
     */
    public long limit;

    public HeadersReader(final BufferedSource source) {
        this.source = source;
        this.limit = 262144L;
    }

    public final HeaderList readHeaders() throws EOFException {
        final HeadersBuilder headersBuilder = new HeadersBuilder();
        while (true) {
            final String utf8Exact = this.source.F(this.limit);
            this.limit -= utf8Exact.length();
            if (!(utf8Exact.length() != 0)) {
                break;
            }
            // Splits at the colon found here with no trimming, so "A: b" gives name "A" and value
            // " b".
            final int ap = StringExtensions.indexOf(utf8Exact, ':', 1, false, 4);
            if (ap != -1) {
                String s = utf8Exact.substring(0, ap);
                Preconditions.o(s, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String s2 = utf8Exact.substring(ap + 1);
                Preconditions.o(s2, "this as java.lang.String).substring(startIndex)");
                headersBuilder.add(s, s2);
            } else if (utf8Exact.charAt(0) == ':') {
                String s3 = utf8Exact.substring(1);
                Preconditions.o(s3, "this as java.lang.String).substring(startIndex)");
                headersBuilder.add("", s3);
            } else {
                headersBuilder.add("", utf8Exact);
            }
        }
        return headersBuilder.build();
    }
}
