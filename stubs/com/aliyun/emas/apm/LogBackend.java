package com.aliyun.emas.apm;

import android.util.Log;

/**
 * Writes one tag's lines to logcat. Lines below the shared level (android.util.Log priorities,
 * 2 = VERBOSE ... 6 = ERROR) are dropped.
 */
public final class LogBackend {
    private static volatile int level = Log.INFO;
    private final String tag;

    public LogBackend(String tag) {
        this.tag = tag;
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    private void write(int priority, String msg, Throwable th) {
        if (priority < level) {
            return;
        }
        Log.println(priority, tag, th == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(th));
    }

    public void verbose(String msg) {
        write(Log.VERBOSE, msg, null);
    }

    public void verbose(String msg, Throwable th) {
        write(Log.VERBOSE, msg, th);
    }

    public void debug(String msg) {
        write(Log.DEBUG, msg, null);
    }

    public void debug(String msg, Throwable th) {
        write(Log.DEBUG, msg, th);
    }

    public void info(String msg) {
        write(Log.INFO, msg, null);
    }

    public void info(String msg, Throwable th) {
        write(Log.INFO, msg, th);
    }

    public void warn(String msg) {
        write(Log.WARN, msg, null);
    }

    public void warn(String msg, Throwable th) {
        write(Log.WARN, msg, th);
    }

    public void error(String msg) {
        write(Log.ERROR, msg, null);
    }

    public void error(String msg, Throwable th) {
        write(Log.ERROR, msg, th);
    }
}
