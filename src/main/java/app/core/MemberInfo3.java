package app.core;

/**
 * What the screens show of a group member, filled from the group's member info: the shown name
 * (name card, else nickname, else id), the avatar, and the raw nickname, name card and remark.
 */
public final class MemberInfo3 {
    public String name;
    public String displayName;
    public String nick;
    public String nickName;
    public String nameCard;
    public String remark;
    public String label;
    public String subtitle;
    public String avatar;
    public String faceUrl;
}
