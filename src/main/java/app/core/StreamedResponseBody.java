/*
 * Response body with two constructors, told apart by kind. Kind 0 keeps a ready MediaType and a
 * Buffer. Kind 1 keeps the content type as a string and parses it on every e() call. g() returns
 * the stored source in both cases.
 */
package app.core;

import java.util.regex.Pattern;

public final class StreamedResponseBody extends ResponseBody {
    public final long contentLength;
    public final Object contentTypeValue;
    public final int kind;
    public final StreamSource source;

    public StreamedResponseBody(long length, MediaType contentType, Buffer buffer) {
        this.kind = 0;
        this.contentTypeValue = contentType;
        this.contentLength = length;
        this.source = buffer;
    }

    @Override
    public final MediaType e() {
        MediaType parsed;
        switch (this.kind) {
            case 0:
                return (MediaType) this.contentTypeValue;
            default:
                String str = (String) this.contentTypeValue;
                // A null or unparsable string gives a null media type instead of an exception.
                if (str != null) {
                    Pattern pattern = MediaType.d;
                    try {
                        parsed = MediaTypeParser.parse(str);
                    } catch (IllegalArgumentException e) {
                        parsed = null;
                    }
                } else {
                    parsed = null;
                }
                return parsed;
        }
    }

    @Override
    public final StreamSource g() {
        return this.source;
    }

    public StreamedResponseBody(String str, long length, StreamSource streamSource) {
        // The type string is stored unparsed; parsing waits until e() is called, and happens again
        // on each call.
        this.kind = 1;
        this.contentTypeValue = str;
        this.contentLength = length;
        this.source = streamSource;
    }
}
