package app.core;

/**
 * The host robot's profile in a group as the server sends it: its account, its name card there
 * and the extension of its group avatar (empty when it uses the default avatar).
 */
public final class RobotProfileResponse {
    private String userId;
    private String nameCard;
    private String avatarExtension;

    public final String getUserId() {
        return userId;
    }

    public final String getNameCard() {
        return nameCard;
    }

    public final String getAvatarExtension() {
        return avatarExtension;
    }
}
