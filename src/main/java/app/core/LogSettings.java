package app.core;

/**
 * Whether the monitoring modules log in debug detail.
 */
public final class LogSettings {
    public static boolean debugEnabled;

    private LogSettings() {
    }
}
