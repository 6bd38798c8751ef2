package app.core;

import java.util.ArrayList;

/**
 * One time slot of the fixed schedule as edited: its range ("20:00-22:00") and its members.
 */
public final class TimeSlot {
    public final String timeRange;
    public final ArrayList<SlotMember> members;

    public TimeSlot(String timeRange, ArrayList<SlotMember> members) {
        this.timeRange = timeRange;
        this.members = members;
    }
}
