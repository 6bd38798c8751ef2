package app.core;

import java.util.regex.Pattern;

public final class StreamedResponseBody extends wi2 {
    public final long contentLength;
    public final Object contentTypeValue;
    public final int kind;
    public final kp source;

    public StreamedResponseBody(long length, cr1 contentType, DataBuffer buffer) {
        this.kind = 0;
        this.contentTypeValue = contentType;
        this.contentLength = length;
        this.source = buffer;
    }

    @Override
    public final cr1 e() {
        cr1 parsed;
        switch (this.kind) {
            case 0:
                return (cr1) this.contentTypeValue;
            default:
                String str = (String) this.contentTypeValue;
                if (str != null) {
                    Pattern pattern = cr1.d;
                    parsed = GallopSearch.parseContentType(str);
                } else {
                    parsed = null;
                }
                return parsed;
        }
    }

    @Override
    public final kp g() {
        return this.source;
    }

    public StreamedResponseBody(String str, long length, StreamSource streamSource) {
        this.kind = 1;
        this.contentTypeValue = str;
        this.contentLength = length;
        this.source = streamSource;
    }
}
