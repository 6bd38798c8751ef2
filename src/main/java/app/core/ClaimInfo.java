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
}
