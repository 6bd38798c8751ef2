package app.core;

/**
 * How the push module hands a tapped notification to the app: 0 through the launch intent's
 * extras, read by the main screen; any other value through OfflinePushHandler.
 */
public final class PushLaunchState {
    public static final PushLaunchState instance = new PushLaunchState();
    public int launchType;

    public static PushLaunchState getInstance() {
        return instance;
    }
}
