package app.core;

import android.util.Log;

/**
 * Application log, written to the system log.
 */
public final class Logger {
    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
