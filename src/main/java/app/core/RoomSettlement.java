/*
 * Holds a room's settlement summary: attendance, host, mic-claim and total counts, plus lists of
 * host records, manual host and mic orders, and round states. It exposes them only through
 * getters, and nothing in this class assigns them. txAccount has no getter.
 */
package app.core;

import java.util.List;

public final class RoomSettlement {
    private int attendanceDays;
    private int hostCount;
    private List<MicRecord> hostRecords;
    private List<ManualHostOrder> manualHosts;
    private List<ManualMicOrder> manualMicOrders;
    private int micClaimCount;
    private List<RoundState> micRecords;
    private int totalCount;
    private String txAccount;

    public final int getAttendanceDays() {
        return this.attendanceDays;
    }

    public final int getHostCount() {
        return this.hostCount;
    }

    public final List<MicRecord> getHostRecords() {
        return this.hostRecords;
    }

    public final List<ManualHostOrder> getManualHosts() {
        return this.manualHosts;
    }

    public final List<ManualMicOrder> getManualMicOrders() {
        return this.manualMicOrders;
    }

    public final int getMicClaimCount() {
        return this.micClaimCount;
    }

    public final List<RoundState> getMicRecords() {
        return this.micRecords;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }
}
