package app.core;

/**
 * The answer to creating a group, as the server gives it: the new group's id.
 */
public final class ValueResult {
    private String groupId;

    public final String getGroupId() {
        return groupId;
    }
}
