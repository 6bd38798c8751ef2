package app.core;

import java.util.List;

/**
 * One slot of the fixed schedule as the server gives it: its hours, and the accounts fixed to it
 * and the others in it.
 */
public final class ScheduleSlot {
    private Integer startHour;
    private Integer endHour;
    private List<String> fixedMemberIds;
    private List<String> otherMemberIds;

    public final Integer getStartHour() {
        return startHour;
    }

    public final Integer getEndHour() {
        return endHour;
    }

    public final List<String> getFixedMemberIds() {
        return fixedMemberIds;
    }

    public final List getOtherMemberIds() {
        return otherMemberIds;
    }
}
