package app.core;

import java.util.Map;

/**
 * A named trace: attributes, properties, times and events are put on it and it is committed;
 * each call returns the session so calls chain.
 */
public interface TraceSession {
    NoSessionTrace NOOP = new NoSessionTrace();

    String getSessionName();

    TraceSession begin();

    TraceSession putAttribute(Object value, String key);

    boolean isActive();

    TraceSession trackEvent(String name, Map attributes);

    TraceSession putProperty(Object value, String key);

    TraceSession recordTime(long timestamp, String key);

    TraceSession commit();

    TraceSession setSampled(boolean sample);

    TraceSession setRecorded(boolean activity);
}
