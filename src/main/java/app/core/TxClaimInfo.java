/*
 * Value holder for a transaction claim: six fields set once in the constructor and read back
 * through getters, with no setters.
 */
package app.core;

/**
 * Details about a transaction claim (事务认领信息)
 *
 */
public final class TxClaimInfo {

    /*  目标事务账号  */
    private String targetTxAccount;
    /*  排队索引  */
    private Integer onQueueIndex;
    /*  认领方  */
    private String claim;
    /*  认领方类型  */
    private String claimType;
    /*  任务是否通过  */
    private Boolean taskPassedFlag;
    /*  是否被取出  */
    private Boolean takeOutFlag;

    /**
     * Every argument is a boxed type stored as given, so any of them may be null and the matching
     * getter then returns null.
     */
    public TxClaimInfo(
            String targetTxAccount, Integer onQueueIndex,
            String claim, String claimType,
            Boolean taskPassedFlag, Boolean takeOutFlag
    ) {
        this.targetTxAccount = targetTxAccount;
        this.onQueueIndex = onQueueIndex;
        this.claim = claim;
        this.claimType = claimType;
        this.taskPassedFlag = taskPassedFlag;
        this.takeOutFlag = takeOutFlag;
    }

    public final String getClaim() {
        return claim;
    }

    public final String getClaimType() {
        return claimType;
    }

    /**
     * Integer and Boolean getters return the boxed object; unboxing a null result into int or
     * boolean throws NullPointerException.
     */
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
