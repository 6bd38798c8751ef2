package com.meizu.cloud.pushinternal;

import android.util.Log;

/**
 * Stand-in for the push SDK's logger: writes to logcat.
 */
public final class DebugLogger {
    private DebugLogger() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
