/*
 * Sends DEBUG, INFO and WARN to their matching Android log calls; every other level falls to the
 * default branch and goes to Log.e, so no line is dropped.
 */
package app.core;

import android.util.Log;

/**
 * Writes log lines to the Android log at their level.
 */
public final class ConsoleLogSink implements LogSink {
    @Override
    public final void log(LogLevel level, String tag, String message) {
        switch (level) {
            case DEBUG:
                Log.d(tag, message);
                return;
            case INFO:
                Log.i(tag, message);
                return;
            case WARN:
                Log.w(tag, message);
                return;
            default:
                Log.e(tag, message);
        }
    }
}
