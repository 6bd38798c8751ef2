/*
 * A do-nothing TraceSession: every chaining method returns this same object unchanged and records
 * nothing, so callers can chain calls on it without checking for a real session.
 */
package app.core;

import java.util.Map;

public final class NoSessionTrace implements TraceSession {
    @Override
    public final String getSessionName() {
        return "no-session";
    }

    @Override
    public final TraceSession begin() {
        return this;
    }

    @Override
    public final TraceSession putAttribute(Object value, String key) {
        return this;
    }

    /**
     * Always reports false, so callers can tell it apart from a live session.
     */
    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final TraceSession trackEvent(String name, Map attributes) {
        return this;
    }

    @Override
    public final TraceSession putProperty(Object value, String key) {
        return this;
    }

    @Override
    public final TraceSession recordTime(long timestamp, String key) {
        return this;
    }

    @Override
    public final TraceSession commit() {
        return this;
    }

    @Override
    public final TraceSession setSampled(boolean sample) {
        return this;
    }

    @Override
    public final TraceSession setRecorded(boolean activity) {
        return this;
    }
}
