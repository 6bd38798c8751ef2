/*
 * A read-only holder of room limit settings: durations, counts, absence and expiry switches, and a
 * list of report gifts. Every field starts as null and is reachable only through its getter.
 */
package app.core;

import java.util.List;

public final class RoomLimitConfig {
    private Integer durationLimitInMinutes = null;
    private Integer maxSingerCountLimit = null;
    private Boolean enableRecordAbsenceWhenExpired = null;
    private Boolean enableCancelWhenAbsence = null;
    private Integer maxTimesLimit = null;
    private Boolean enableBlockWhenAbsence = null;
    private Boolean enableCancelMicWhenExpired = null;
    private Integer takeOutDurationInMinutes = null;
    private List<String> reportGifts = null;

    /**
     * The getters return boxed Integer, Boolean and List values that stay null when unset. Callers
     * must null-check before unboxing, since unboxing a null throws NullPointerException.
     */
    public final Integer getDurationLimitInMinutes() {
        return durationLimitInMinutes;
    }

    public final Boolean getEnableBlockWhenAbsence() {
        return enableBlockWhenAbsence;
    }

    public final Boolean getEnableCancelMicWhenExpired() {
        return enableCancelMicWhenExpired;
    }

    public final Boolean getEnableCancelWhenAbsence() {
        return enableCancelWhenAbsence;
    }

    public final Boolean getEnableRecordAbsenceWhenExpired() {
        return enableRecordAbsenceWhenExpired;
    }

    public final Integer getMaxSingerCountLimit() {
        return maxSingerCountLimit;
    }

    public final Integer getMaxTimesLimit() {
        return maxTimesLimit;
    }

    public final List<String> getReportGifts() {
        return reportGifts;
    }

    public final Integer getTakeOutDurationInMinutes() {
        return takeOutDurationInMinutes;
    }
}
