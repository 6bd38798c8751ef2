/*
 * Static wrappers over android.util.Log: error and e log at error level, warn and w at warning
 * level, with tag and message unchanged.
 */
package app.core;

import android.util.Log;

/**
 * Application log, written to the system log.
 */
public final class AppLog {
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
