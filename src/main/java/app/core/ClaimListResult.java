package app.core;

import java.util.List;

/**
 * The mic-slot claims of one clock-in round, as the server sends them, with the round's hours.
 */
public final class ClaimListResult {
    private Integer startHour;
    private Integer endHour;
    private List<ClaimInfo> micSlotClaims;

    public final int getStartHour() {
        return startHour != null ? startHour : 0;
    }

    public final int getEndHour() {
        return endHour != null ? endHour : 0;
    }

    public final List<ClaimInfo> getClaims() {
        return micSlotClaims;
    }
}
