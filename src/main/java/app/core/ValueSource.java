package app.core;

/**
 * Told of events by type (a failure's cause for types 6 to 8), until disposed.
 */
public interface ValueSource {
    void onEvent(int type, Object value);

    void dispose();
}
