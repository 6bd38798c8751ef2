/*
 * Builds the static header table once at class load by reading a flat string array as name and
 * value pairs and turning each into a HeaderEntry of UTF-8 byte strings. Entry i comes from array
 * elements 2i and 2i+1, and a name with no set value pairs with an empty string.
 */
package app.core;

/**
 * The 61 header entries every HPACK decoder knows without being told (RFC 7541, Appendix A).
 */
public final class StaticTable {
    /**
     * Names and values alternate, so the array must stay even in length; a trailing odd name would
     * be dropped by the division below. The comma after the last element adds no element.
     */
    private static final String[] NAMES_AND_VALUES = {
            ":authority", "", ":method", "GET", ":method", "POST", ":path", "/", ":path", "/index.html",
            ":scheme", "http", ":scheme", "https", ":status", "200", ":status", "204", ":status", "206",
            ":status", "304", ":status", "400", ":status", "404", ":status", "500", "accept-charset", "",
            "accept-encoding", "gzip, deflate", "accept-language", "", "accept-ranges", "", "accept", "",
            "access-control-allow-origin", "", "age", "", "allow", "", "authorization", "", "cache-control", "",
            "content-disposition", "", "content-encoding", "", "content-language", "", "content-length", "",
            "content-location", "", "content-range", "", "content-type", "", "cookie", "", "date", "", "etag", "",
            "expect", "", "expires", "", "from", "", "host", "", "if-match", "", "if-modified-since", "",
            "if-none-match", "", "if-range", "", "if-unmodified-since", "", "last-modified", "", "link", "",
            "location", "", "max-forwards", "", "proxy-authenticate", "", "proxy-authorization", "", "range", "",
            "referer", "", "refresh", "", "retry-after", "", "server", "", "set-cookie", "",
            "strict-transport-security", "", "transfer-encoding", "", "user-agent", "", "vary", "", "via", "",
            "www-authenticate", "",
    };

    /**
     * The 122 strings give 61 entries, one per name and value pair.
     */
    public static final HeaderEntry[] STATIC_HEADER_TABLE = new HeaderEntry[NAMES_AND_VALUES.length / 2];

    static {
        for (int i = 0; i < STATIC_HEADER_TABLE.length; i++) {
            // Each string is encoded once here, so lookups reuse the same byte strings rather than
            // encoding again.
            STATIC_HEADER_TABLE[i] = new HeaderEntry(ByteStrings.encodeUtf8(NAMES_AND_VALUES[2 * i]),
                    ByteStrings.encodeUtf8(NAMES_AND_VALUES[2 * i + 1]));
        }
    }

    /**
     * Only static members exist, so no instances are made.
     */
    private StaticTable() {
    }
}
