/*
 * Holds a list of ScheduleItem time slots, readable only through its getter.
 */
package app.core;

import java.util.List;

public final class TimeSlotList {
    private List<ScheduleItem> timeSlots;

    public final List<ScheduleItem> getTimeSlots() {
        return this.timeSlots;
    }
}
