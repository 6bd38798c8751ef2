package app.core;

/**
 * Holds the monitors' report session, built on first use.
 */
public final class ReportSessionHolder {
    public static final ReportSession instance = new ReportSession();

    private ReportSessionHolder() {
    }
}
