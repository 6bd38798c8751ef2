package app.core;

/**
 * Told how a tapped push notification was handled: true when it was opened in the running app,
 * false when the app was relaunched from the launch screen for it.
 */
public interface PushLaunchCallback {
    void onLaunchHandled(boolean handled);
}
