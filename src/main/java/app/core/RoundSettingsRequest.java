/*
 * Collects round statistics settings for sending; each setter stores into a field named after the
 * wire name, which often differs from the setter's own name, so the pairs below are the only link
 * between them.
 */
package app.core;

import java.util.List;

/**
 * The round statistics settings sent to the server as JSON, under the names the server sends them
 * back with (see RoomLimitConfig).
 */
public final class RoundSettingsRequest {
    private String groupId;
    private Boolean enableCancelWhenAbsence;
    private Boolean enableBlockWhenAbsence;
    private Integer durationLimitInMinutes;
    private Boolean enableCancelMicWhenExpired;
    private Boolean enableRecordAbsenceWhenExpired;
    private Integer maxSingerCountLimit;
    private Integer maxTimesLimit;
    private Integer takeOutDurationInMinutes;
    private List<String> reportGifts;

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * setBlackMicRound fills enableCancelWhenAbsence; both names must stay paired if either one
     * changes.
     */
    public final void setBlackMicRound(Boolean value) {
        this.enableCancelWhenAbsence = value;
    }

    public final void setBanRound(Boolean value) {
        this.enableBlockWhenAbsence = value;
    }

    public final void setLeaveTime(Integer minutes) {
        this.durationLimitInMinutes = minutes;
    }

    public final void setTimeoutCancelMic(Boolean value) {
        this.enableCancelMicWhenExpired = value;
    }

    public final void setTimeoutRecordAbsence(Boolean value) {
        this.enableRecordAbsenceWhenExpired = value;
    }

    /**
     * setMaxReportPerRound maps to maxSingerCountLimit; swapping it with the next setter would
     * swap the two limits.
     */
    public final void setMaxReportPerRound(Integer count) {
        this.maxSingerCountLimit = count;
    }

    public final void setMaxReportPerPerson(Integer count) {
        this.maxTimesLimit = count;
    }

    public final void setPickupDeadline(Integer minutes) {
        this.takeOutDurationInMinutes = minutes;
    }

    /**
     * The list is kept as given, not copied, so later changes to the caller's list show up here.
     */
    public final void setGifts(List<String> gifts) {
        this.reportGifts = gifts;
    }
}
