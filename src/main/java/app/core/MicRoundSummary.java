/*
 * Holds one mic round: its number, start and end hours, the host accounts and the slot claims, all
 * read through getters. The round number and hours are boxed Integers, so their getters may return
 * null.
 */
package app.core;

import java.util.List;

public final class MicRoundSummary {
    private Integer endHour;
    private List<String> hostTxAccounts;
    private List<ClaimInfo> micSlotClaims;
    private Integer roundNum;
    private Integer startHour;

    public final Integer getEndHour() {
        return this.endHour;
    }

    public final List<String> getHostTxAccounts() {
        return this.hostTxAccounts;
    }

    public final Integer getRoundNum() {
        return this.roundNum;
    }

    public final List<ClaimInfo> getMicSlotClaims() {
        return this.micSlotClaims;
    }

    public final Integer getStartHour() {
        return this.startHour;
    }
}
