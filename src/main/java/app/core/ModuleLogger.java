package app.core;

import android.util.Log;

/**
 * Logs for one module under its tag; sink is the log chain that warnings go through.
 */
public final class ModuleLogger {
    public final Object sink;
    public final Object tag;

    public ModuleLogger(Object sink, String tag) {
        this.sink = sink;
        this.tag = tag;
    }

    public final void warn(String message) {
        Log.w((String) this.tag, message);
    }

    public final void logError(String message, Throwable throwable) {
        Log.e((String) this.tag, message, throwable);
    }
}
