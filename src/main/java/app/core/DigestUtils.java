package app.core;

import android.util.Log;

/**
 * The IM application id the app logs in with (set from the server's configuration before any
 * login), and the trace points of the start-up checks.
 */
public final class DigestUtils {
    public static volatile int sdkAppId;

    public static void trace(String step) {
        Log.d("Trace", step);
    }

    public static void track(String module, String name, long value) {
        Log.d("Trace", module + "." + name + "=" + value);
    }
}
