package app.core;

/**
 * One entry of the idle list the server returns: the member's account, name and idle days.
 */
public final class ListItem {
    private String txAccount;
    private String name;
    private Integer count;

    public final String getTxAccount() {
        return txAccount;
    }

    public final String getName() {
        return name;
    }

    public final Integer getCount() {
        return count;
    }
}
