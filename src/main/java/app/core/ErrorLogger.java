package app.core;

import android.util.Log;

/**
 * Error logging helpers: a failed call's message from its parts, logged under the caller's tag.
 */
public final class ErrorLogger {

    /**
     * Would hand the engine's channels to a deferred-component manager; the engine's injector
     * (ServiceBundle kind 14) installs none, so the manager is null and there is nothing to hand.
     */
    public static void register(Object deferredComponentManager) {
    }

    /** Logs an error handed on by a posted task. */
    public static void record(Object error) {
        Log.e("ErrorLogger", String.valueOf(error));
    }

    /** Logs prefix + code + separator + message under tag, e.g. "…failed: 6014, not logged in". */
    public static void logError(String prefix, int code, String separator, String message, String tag) {
        Log.e(tag, prefix + code + separator + message);
    }

    /** prefix + code + suffix, to which the caller appends the description. */
    public static StringBuilder buildMessage(String prefix, int code, String suffix) {
        return new StringBuilder(prefix).append(code).append(suffix);
    }

    public static StringBuilder concatBuilder(String prefix, int code, String suffix) {
        return buildMessage(prefix, code, suffix);
    }

    /** Hands a failed call to callback on api's main thread: message is the prefix, to which the failure's text is added. */
    public static void reportFailure(Exception e, StringBuilder message, BaseApi api, int code, ApiCallback3 callback) {
        api.dispatchError(code, callback, message.append(e.getMessage()).toString());
    }

    /** Logs a value handed on where its handler is missing. */
    public static void log(Object value) {
        Log.e("ErrorLogger", String.valueOf(value));
    }
}
