package app.core;

/**
 * Receives the data of each finished event.
 */
public interface ResultSink {
    void onResult(EventData data);
}
