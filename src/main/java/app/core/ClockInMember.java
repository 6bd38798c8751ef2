package app.core;

/**
 * A member shown under a clock-in round: name, avatar, an optional badge, whether they host the
 * round, whether the account is a mock one and whether they have left the group.
 */
public final class ClockInMember {
    public final String name;
    public final String avatarUrl;
    public final String badge;
    public final boolean isHost;
    public final boolean isMock;
    public final boolean hasLeftGroup;

    public ClockInMember(String name, String avatarUrl, String badge, boolean isHost, boolean isMock, boolean hasLeftGroup) {
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.badge = badge;
        this.isHost = isHost;
        this.isMock = isMock;
        this.hasLeftGroup = hasLeftGroup;
    }
}
