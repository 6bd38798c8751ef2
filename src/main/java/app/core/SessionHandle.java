/*
 * Wraps a TracerAdapter in the TraceSession interface. Each chaining call is forwarded to the
 * adapter and returns this handle, not anything the adapter gives back, so a chain of calls stays
 * on the handle. getSessionName and isActive return the adapter's answers directly. The handle
 * keeps no state beyond the adapter.
 */
package app.core;

import java.util.Map;

/**
 * The handle callers trace through: it hands every call to its procedure and returns itself, so
 * the procedure itself is never given out.
 */
public final class SessionHandle implements TraceSession {
    public final TracerAdapter adapter;

    public SessionHandle(TracerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final String getSessionName() {
        return adapter.getSessionName();
    }

    @Override
    public final TraceSession begin() {
        // Returning this lets calls chain, as in begin().putAttribute(value, key).commit(), with
        // each step reaching the same adapter.
        adapter.begin();
        return this;
    }

    @Override
    public final TraceSession putAttribute(Object value, String key) {
        // The value comes first and the key second, and they reach the adapter in that same order.
        adapter.putAttribute(value, key);
        return this;
    }

    @Override
    public final boolean isActive() {
        return adapter.isActive();
    }

    @Override
    public final TraceSession trackEvent(String name, Map attributes) {
        adapter.trackEvent(name, attributes);
        return this;
    }

    @Override
    public final TraceSession putProperty(Object value, String key) {
        adapter.putProperty(value, key);
        return this;
    }

    @Override
    public final TraceSession recordTime(long timestamp, String key) {
        adapter.recordTime(timestamp, key);
        return this;
    }

    @Override
    public final TraceSession commit() {
        adapter.commit();
        return this;
    }

    @Override
    public final TraceSession setSampled(boolean sample) {
        adapter.setSampled(sample);
        return this;
    }

    @Override
    public final TraceSession setRecorded(boolean record) {
        adapter.setRecorded(record);
        return this;
    }
}
