package app.core;

/**
 * The body of a new work bench group: its name, the activation code and the avatar's URL (null
 * for the default avatar).
 */
public final class CreateGroupRequest {
    public final String groupName;
    public final String activationCode;
    public final String groupAvatarUrl;

    public CreateGroupRequest(String groupName, String activationCode, String groupAvatarUrl) {
        this.groupName = groupName;
        this.activationCode = activationCode;
        this.groupAvatarUrl = groupAvatarUrl;
    }
}
