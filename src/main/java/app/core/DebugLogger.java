package app.core;

import android.util.Log;

/**
 * Debug log of the page-load monitor, written to the system log.
 */
public final class DebugLogger {

    public static void log(Throwable error) {
        Log.d("DebugLogger", String.valueOf(error), error);
    }

    public static void log(String name, Object value) {
        Log.d("DebugLogger", name + ": " + value);
    }
}
