/*
 * Holds MicRoundSummary records; the getter returns the list itself, which is null until assigned.
 */
package app.core;

import java.util.List;

public final class ClockInHolder {

    private List<MicRoundSummary> clockInRecords;

    public final List getClockInRecords() {
        return this.clockInRecords;
    }
}
