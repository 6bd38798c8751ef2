package app.core;

/**
 * A member's claim of a mic slot in a round, as the server sends it.
 */
public final class MicSlotClaim {
    private String claimAccount;

    public final String getClaimAccount() {
        return this.claimAccount;
    }
}
