package app.core;

import java.util.List;

/**
 * The body of a host schedule update: the group and its hour windows with their hosts.
 */
public final class HostScheduleUpdateRequest {
    private final String groupId;
    private final List<TradeWindowConfig> schedules;

    public HostScheduleUpdateRequest(String groupId, List<TradeWindowConfig> schedules) {
        this.groupId = groupId;
        this.schedules = schedules;
    }
}
