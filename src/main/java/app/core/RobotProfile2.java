package app.core;

/**
 * A change to a group's robot profile, sent as JSON: the group, the new name card and the new
 * avatar's extension. A null field is left unchanged; an empty avatar extension restores the
 * default avatar.
 */
public final class RobotProfile2 {
    private final String groupId;
    private final String nameCard;
    private final String avatarExtension;

    public RobotProfile2(String groupId, String nameCard, String avatarExtension) {
        this.groupId = groupId;
        this.nameCard = nameCard;
        this.avatarExtension = avatarExtension;
    }
}
