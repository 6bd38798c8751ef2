/*
 * Holder for a start hour, end hour and list of account ids. The constructor sets these private
 * fields, and the class has no getters.
 */
package app.core;

import java.util.List;

public final class TradeWindowConfig {
    private Integer startHour;
    private Integer endHour;
    private List<String> hostTxAccounts;

    public TradeWindowConfig(Integer startHour, Integer endHour, List<String> hostTxAccounts) {
        this.startHour = startHour;
        this.endHour = endHour;
        this.hostTxAccounts = hostTxAccounts;
    }
}
