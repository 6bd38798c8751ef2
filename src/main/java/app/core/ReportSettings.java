package app.core;

/**
 * The host the monitors report to, and whether their network reporting has been set up to take a
 * new host at once.
 */
public final class ReportSettings {
    public static String host;
    public static boolean initialized;

    private ReportSettings() {
    }
}
