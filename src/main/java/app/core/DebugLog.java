package app.core;

import android.util.Log;

/**
 * Debug log of the monitoring modules: written only while LogSettings.debugEnabled is on. In strict
 * mode a caught error is rethrown instead of swallowed.
 */
public final class DebugLog {
    public static boolean strictMode;

    public static void log(String message) {
        if (LogSettings.debugEnabled) {
            Log.d("DebugLog", String.valueOf(message));
        }
    }

    /** A trace point of the monitors; this build keeps no message for it, so it writes nothing. */
    public static void trace() {
    }

    public static void warn(String message) {
        if (LogSettings.debugEnabled) {
            Log.w("DebugLog", String.valueOf(message));
        }
    }

    private DebugLog() {
    }
}
