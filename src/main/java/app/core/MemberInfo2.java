package app.core;

import java.util.Map;

/**
 * A member's row of the top-task table: the account (also the sort key), the display name, the
 * avatar, whether the member is missing from the group, and the count per card.
 */
public final class MemberInfo2 {
    public final String txAccount;
    public final String key;
    public final String displayName;
    public final String name;
    public final String avatarUrl;
    public final boolean flagged;
    public final Map counts;

    public MemberInfo2(String txAccount, String displayName, String avatarUrl, boolean flagged, Map counts) {
        this.txAccount = txAccount;
        this.key = txAccount;
        this.displayName = displayName;
        this.name = displayName;
        this.avatarUrl = avatarUrl;
        this.flagged = flagged;
        this.counts = counts;
    }
}
