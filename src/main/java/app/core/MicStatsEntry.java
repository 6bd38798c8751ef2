package app.core;

/**
 * One exported row of the mic statistics: the name and the three counts as text.
 */
public final class MicStatsEntry {
    public final String name;
    public final String totalCount;
    public final String micClaimCount;
    public final String hostCount;

    public MicStatsEntry(String name, String totalCount, String micClaimCount, String hostCount) {
        this.name = name;
        this.totalCount = totalCount;
        this.micClaimCount = micClaimCount;
        this.hostCount = hostCount;
    }
}
