package app.core;

import java.nio.charset.Charset;

/**
 * Constants shared by the message readers and writers.
 */
public final class ProtoInternal {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    private ProtoInternal() {
    }
}
