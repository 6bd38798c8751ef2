package app.core;

/**
 * Belongs to a group's mic statistics: when a details sheet of them is shown, it has the sheet
 * watermarked with the viewer's name.
 */
public final class GroupMicStatsCallback {
    public final GroupMicStatsHelper helper;

    public GroupMicStatsCallback(GroupMicStatsHelper helper) {
        this.helper = helper;
    }
}
