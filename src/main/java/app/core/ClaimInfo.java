package app.core;

/**
 * Claim information.
 */
public final class ClaimInfo {

    private String claim;
    private String claimType;
    private Double claimValue;
    private String displayClaim;
    private Integer onQueueIndex;
    private Boolean takeOutFlag;
    private String targetTxAccount;
    private Boolean taskPassedFlag;

    public final String getClaim() {
        return claim;
    }

    public final String getClaimType() {
        return claimType;
    }

    public final String getDisplayClaim() {
        return displayClaim;
    }

    public final Integer getOnQueueIndex() {
        return onQueueIndex;
    }

    public final Boolean getTakeOutFlag() {
        return takeOutFlag;
    }

    public final String getTargetTxAccount() {
        return targetTxAccount;
    }

    public final Boolean getTaskPassedFlag() {
        return taskPassedFlag;
    }

    /** The claiming account. */
    public final String getUserId() {
        return targetTxAccount;
    }

    /** The claim as entered, e.g. a number of cards or a task name. */
    public final String getValue() {
        return claim;
    }

    /** The claim as shown. */
    public final String getLabel() {
        return displayClaim;
    }

    public final boolean getPrimaryFlag() {
        return takeOutFlag != null && takeOutFlag;
    }

    public final boolean getSecondaryFlag() {
        return taskPassedFlag != null && taskPassedFlag;
    }

    /** The queue index, or -1 when the claim has none. */
    public final int getSlotIndex() {
        return onQueueIndex != null ? onQueueIndex : -1;
    }
}
