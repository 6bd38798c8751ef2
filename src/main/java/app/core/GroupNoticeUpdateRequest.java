package app.core;

/**
 * Body of the group notice update: the group, the full notice text and the version it replaces.
 */
public final class GroupNoticeUpdateRequest {
    public final String groupId;
    public final String notice;
    public final Long version;

    public GroupNoticeUpdateRequest(String groupId, String notice, Long version) {
        this.groupId = groupId;
        this.notice = notice;
        this.version = version;
    }
}
