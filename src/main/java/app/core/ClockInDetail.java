/*
 * Holds the data of one clock-in round: a text, start and end hours, host accounts, mic-slot
 * claims, absences and gifts by sender. It is read only through getters. The hours are boxed, so
 * their getters turn a missing value into 0. The lists and the map are returned as held, which may
 * be null.
 */
package app.core;

import java.util.List;
import java.util.Map;

public final class ClockInDetail {

    private String clockInDetailText;
    private Integer startHour;
    private Integer endHour;
    private List<String> hostTxAccounts;
    private List<ClaimInfo> micSlotClaims;
    private List<TxAccountInfo> absences;
    private Map<String, List<ScoreEntry>> giftNames;

    public final String getClockInDetailText() {
        return clockInDetailText;
    }

    /**
     * A missing hour and hour 0 both come back as 0, so callers cannot tell them apart.
     */
    public final int getStartHour() {
        return startHour != null ? startHour : 0;
    }

    public final int getEndHour() {
        return endHour != null ? endHour : 0;
    }

    public final List<String> getHostTxAccounts() {
        return hostTxAccounts;
    }

    public final List<ClaimInfo> getMicSlotClaims() {
        return micSlotClaims;
    }

    public final List<TxAccountInfo> getAbsences() {
        return absences;
    }

    /** The gifts of the round by sender account. */
    public final Map<String, List<ScoreEntry>> getGiftNames() {
        return giftNames;
    }
}
