/*
 * Holder for one round's gifts in a group, storing the group id, round number and gift list as
 * given.
 */
package app.core;

import java.util.List;

public final class RoundGifts {
    private String groupId;
    private Integer roundNum;
    private List<GiftEntry> gifts;


    public RoundGifts(String groupId, Integer roundNum, List<GiftEntry> gifts) {
        this.groupId = groupId;
        this.roundNum = roundNum;
        this.gifts = gifts;
    }
}
