package app.core;

import java.io.Closeable;

/**
 * Shared constants and helpers of the HTTP engine.
 */
public final class IoUtils {
    public static final byte[] EMPTY_BYTES = new byte[0];

    /** The body given to responses that have none, such as a web socket upgrade. */
    public static final ResponseBody EMPTY_RESPONSE = new ResponseBody(EMPTY_BYTES, null);

    private IoUtils() {
    }

    /** Closes closeable, ignoring any exception other than a RuntimeException. */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }
}
