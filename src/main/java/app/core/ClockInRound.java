package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One clock-in round. Parsed from the clock-in detail of a round (hours, host accounts,
 * absences and gifts keyed by member account) for the edit screens; built by the records screen
 * with its title ("20:00-22:00") and the entries shown in its row.
 */
public final class ClockInRound {
    public Integer roundNum;
    public transient String title;
    public transient ArrayList<ClockInMember> hosts;
    private Integer startHour;
    private Integer endHour;
    private List<String> hostTxAccounts;
    private List<TxAccountInfo> absences;
    private Map<String, List<ScoreEntry>> giftNames;

    public ClockInRound(Integer roundNum, String title, ArrayList<ClockInMember> hosts) {
        this.roundNum = roundNum;
        this.title = title;
        this.hosts = hosts;
    }

    public final int getStartHour() {
        return startHour != null ? startHour : 0;
    }

    public final int getEndHour() {
        return endHour != null ? endHour : 0;
    }

    public final List<String> getHosts() {
        return hostTxAccounts;
    }

    public final List<TxAccountInfo> getAbsences() {
        return absences;
    }

    public final Map<String, List<ScoreEntry>> getGifts() {
        return giftNames;
    }
}
