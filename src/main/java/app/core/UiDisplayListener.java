package app.core;

/**
 * Told when a renderer starts showing frames, and when it is released.
 */
public interface UiDisplayListener {
    void onStart();

    void release();
}
