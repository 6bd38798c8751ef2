package app.core;

import java.util.ArrayList;

/**
 * Serves two lists. A host of a clock-in round: its account, shown name and avatar, whether it
 * is a mock member and whether its info was not found. A time slot of the host schedule: its
 * range ("9:00-12:00") and members; isAddCard marks the trailing "add" card, which is no slot.
 */
public final class HostEntry {
    public boolean mock;
    public boolean unresolved;
    public String userId;
    public String name;
    public String avatar;
    public String timeRange;
    public ArrayList<SlotMember> members;
    public boolean isAddCard;

    public HostEntry(boolean mock, boolean unresolved, String userId, String name, String avatar) {
        this.mock = mock;
        this.unresolved = unresolved;
        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
    }

    public HostEntry(String timeRange, ArrayList members) {
        this.timeRange = timeRange;
        this.members = members;
    }
}
