package app.core;

/**
 * A member placed in a schedule slot, by account. The host schedule keeps the shown name and the
 * name card; the fixed schedule keeps the name, the avatar and whether the member is a fixed
 * one.
 */
public final class SlotMember {
    public final String userId;
    public String name;
    public String displayName;
    public String nameCard;
    public String avatar;
    public boolean fixed;

    public SlotMember(String displayName, String nameCard, String userId) {
        this.displayName = displayName;
        this.name = displayName;
        this.nameCard = nameCard;
        this.userId = userId;
    }

    public SlotMember(String name, String avatar, String userId, boolean fixed) {
        this.name = name;
        this.displayName = name;
        this.avatar = avatar;
        this.userId = userId;
        this.fixed = fixed;
    }
}
