package app.core;

/**
 * A row of the idle list: the member's name and avatar, the days without activity, whether the
 * row is a mock account, and whether the member has left the group.
 */
public final class IdleItem {
    public final String name;
    public final String avatarUrl;
    public final int idleDays;
    public final boolean isMock;
    public final boolean hasLeftGroup;

    public IdleItem(String name, String avatarUrl, int idleDays, boolean isMock, boolean hasLeftGroup) {
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.idleDays = idleDays;
        this.isMock = isMock;
        this.hasLeftGroup = hasLeftGroup;
    }
}
