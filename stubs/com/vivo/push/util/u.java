package com.vivo.push.util;

import android.util.Log;

/**
 * Stand-in: the push SDK's log, written to the platform log.
 */
public final class u {
    private u() {
    }

    public static int a(String tag, String message) {
        return Log.e(tag, message);
    }
}
