package app.core;

/**
 * One member's mic statistics: the account and name, the mic count, the counts in the period
 * and extra, the detail count and the total. Counts the server leaves out are null.
 */
public final class TaskItem {
    private String txAccount;
    private String name;
    private Integer count;
    private Integer periodCount;
    private Integer extraCount;
    private Integer detail;
    private Integer total;

    public final String getTxAccount() {
        return txAccount;
    }

    public final String getName() {
        return name;
    }

    public final Integer getCount() {
        return count;
    }

    public final Integer getPeriodCount() {
        return periodCount;
    }

    public final Integer getExtraCount() {
        return extraCount;
    }

    public final Integer getDetail() {
        return detail != null ? detail : 0;
    }

    public final Integer getTotal() {
        return total;
    }
}
