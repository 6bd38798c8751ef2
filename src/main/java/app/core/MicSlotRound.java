/*
 * Holds one round of mic-slot claims for a group: group id, round number and claim list, all set
 * once in the constructor. The class declares no getters, and the list reference is stored as
 * passed, not copied.
 */
package app.core;

import java.util.List;

public final class MicSlotRound
{
    private String groupId;
    private List<TxClaimInfo> micSlotClaims;
    private Integer roundNum;
    
    public MicSlotRound(final String groupId, final Integer roundNum, final List<TxClaimInfo> micSlotClaims) {
        this.groupId = groupId;
        this.roundNum = roundNum;
        this.micSlotClaims = micSlotClaims;
    }
}
