/*
 * Callback interface with one hook for a finished operation and one for a failed operation.
 */
package app.core;

public interface FrameCallback {
    void onFinished();
    void onFailed();
}
