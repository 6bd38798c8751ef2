package app.core;

/**
 * One absent member of a clock-in round: the member id, and the name and avatar shown for it.
 */
public final class AbsenceMember {
    public final String userId;
    public final String name;
    public final String avatar;

    public AbsenceMember(String userId, String name, String avatar) {
        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
    }
}
