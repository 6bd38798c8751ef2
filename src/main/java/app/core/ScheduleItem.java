package app.core;

import java.util.List;

/**
 * One time slot of the host schedule as the server sends it: its hours and its hosts.
 */
public final class ScheduleItem {
    private Integer startHour;
    private Integer endHour;
    private List<String> memberIds;

    public final int getStartHour() {
        return startHour != null ? startHour : 0;
    }

    public final int getEndHour() {
        return endHour != null ? endHour : 0;
    }

    public final List<String> getMemberIds() {
        return memberIds;
    }
}
