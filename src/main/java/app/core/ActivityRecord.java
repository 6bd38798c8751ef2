package app.core;

import java.util.Map;

/**
 * The listener kept for one activity from its pre-creation on: when that began, and where its
 * events are logged.
 */
public abstract class ActivityRecord extends SessionBase implements ActivityStateListener {
    public long timestamp;
    public EventLogger eventLogger;

    /**
     * Takes a named event with its data.
     */
    public interface EventLogger {
        void log(String event, Map data);
    }

    public abstract void reset();
}
