package app.core;

/**
 * A member's row of the mic statistics: account, display name, avatar and three counts (total,
 * mic-slot claims, host slots). The list, the detail sheet and the export read the same values
 * under their own names. mock marks a made-up account, leftGroup a member no longer in the group.
 */
public final class MicStatsItem {
    public final String account;
    public final String name;
    public final String label;
    public final String avatarUrl;
    public final int count1;
    public final int count2;
    public final int count3;
    public final int totalCount;
    public final int micClaimCount;
    public final int hostCount;
    public final int firstStat;
    public final int secondStat;
    public final int thirdStat;
    public final boolean mock;
    public final boolean leftGroup;

    public MicStatsItem(String account, String name, String avatarUrl, int total, int micClaims, int hosts, boolean mock, boolean leftGroup) {
        this.account = account;
        this.name = name;
        this.label = name;
        this.avatarUrl = avatarUrl;
        this.count1 = total;
        this.count2 = micClaims;
        this.count3 = hosts;
        this.totalCount = total;
        this.micClaimCount = micClaims;
        this.hostCount = hosts;
        this.firstStat = total;
        this.secondStat = micClaims;
        this.thirdStat = hosts;
        this.mock = mock;
        this.leftGroup = leftGroup;
    }
}
