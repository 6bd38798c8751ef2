package app.core;

import java.util.List;

/**
 * The fixed schedule of a group as the server gives it: whether fixed singers are added and
 * mentioned, and its slots.
 */
public final class ScheduleData {
    private Boolean addFixedEnabled;
    private Boolean atFixedEnabled;
    private List<ScheduleSlot> slots;

    public final Boolean getAddFixedEnabled() {
        return addFixedEnabled;
    }

    public final Boolean getAtFixedEnabled() {
        return atFixedEnabled;
    }

    public final List getSlots() {
        return slots;
    }
}
