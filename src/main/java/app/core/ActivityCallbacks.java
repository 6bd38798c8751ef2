/*
 * Declares three lifecycle hooks that implementers receive: destroy, start and stop.
 */
package app.core;

public interface ActivityCallbacks {
    void onDestroy();

    void onStart();

    void onStop();
}
