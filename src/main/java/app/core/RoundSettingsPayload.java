/*
 * Built for sending: a caller creates an empty instance and calls only the setters it needs, and
 * the fields mirror RoundBasicSettings plus groupId, so each value travels under the same name the
 * server sends it back with.
 */
package app.core;

/**
 * The round basic settings sent to the server as JSON, under the names the server reads them back
 * with.
 */
public final class RoundSettingsPayload {
    /**
     * The only field absent from RoundBasicSettings; it names the group the settings apply to.
     */
    private String groupId;
    /**
     * Setters store their argument as is, with no null or range checks, and an unset field stays
     * null.
     */
    private Integer startMinute;
    private Integer fixedMinute;
    private Integer fillInDuration;
    private Integer cutInDuration;
    private Boolean enableCutIn;
    private Integer roundCount;
    private Integer prioritizedSpeedLimit;
    private String speedMode;
    private String roundDoc;

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public final void setStartMinute(Integer startMinute) {
        this.startMinute = startMinute;
    }

    public final void setFixedMinute(Integer fixedMinute) {
        this.fixedMinute = fixedMinute;
    }

    public final void setFillInDuration(Integer fillInDuration) {
        this.fillInDuration = fillInDuration;
    }

    public final void setCutInDuration(Integer cutInDuration) {
        this.cutInDuration = cutInDuration;
    }

    public final void setEnableCutIn(Boolean enableCutIn) {
        this.enableCutIn = enableCutIn;
    }

    public final void setRoundCount(Integer roundCount) {
        this.roundCount = roundCount;
    }

    public final void setPrioritizedSpeedLimit(Integer prioritizedSpeedLimit) {
        this.prioritizedSpeedLimit = prioritizedSpeedLimit;
    }

    public final void setSpeedMode(String speedMode) {
        this.speedMode = speedMode;
    }

    public final void setRoundDoc(String roundDoc) {
        this.roundDoc = roundDoc;
    }
}
