package app.core;

/**
 * A read-only member row of the clock-in detail: the name, the avatar, the claim text shown
 * beside it (null for hosts), whether it is a mock member and whether it has left the group (its info was not found).
 */
public final class MemberItem {
    public final String name;
    public final String avatarUrl;
    public final String remark;
    public final boolean isMock;
    public final boolean leftGroup;

    public MemberItem(String name, String avatarUrl, String remark, boolean isMock, boolean leftGroup) {
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.remark = remark;
        this.isMock = isMock;
        this.leftGroup = leftGroup;
    }
}
