/*
 * Pairs a priority with a size, plus a replaceable scale strategy that defaults to fit-center.
 */
package app.core;

public final class ReportedEntry {
    public ScaleStrategy listener = new FitCenterScaler();
    public final int priority;
    public final Size source;

    public ReportedEntry(int priority, Size source) {
        this.priority = priority;
        this.source = source;
    }
}
