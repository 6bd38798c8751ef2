/*
 * Carries one group's notice: the full text, a preview form, sync outcome fields, a truncation
 * flag and a version. The Boolean and Long fields are boxed, so an absent value reads as null
 * rather than false or 0, and callers must null-check before unboxing.
 */
package app.core;

public final class GroupNoticeInfo {
    private String fullNotice;
    private String groupId;
    private String source;
    private String timPreviewNotice;
    private String timSyncMessage;
    private Boolean timSyncSuccess;
    private Boolean truncated;
    private String updatedAt;
    private Long version;

    public final String getFullNotice() {
        return this.fullNotice;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getTimPreviewNotice() {
        return this.timPreviewNotice;
    }

    public final String getTimSyncMessage() {
        return this.timSyncMessage;
    }

    public final Boolean getTimSyncSuccess() {
        return this.timSyncSuccess;
    }

    public final Boolean getTruncated() {
        return this.truncated;
    }

    public final Long getVersion() {
        return this.version;
    }
}
