/*
 * Carries the basic round settings received from the server in private fields exposed only through
 * getters, so the values are fixed once filled in.
 */
package app.core;

/**
 * A group's basic round settings as the server sends them; the update sends the same fields.
 */
public final class RoundBasicSettings {
    /**
     * Every field is boxed and starts null; a value never filled in reads back as null, and
     * unboxing it throws NullPointerException.
     */
    private Integer startMinute;
    private Integer fixedMinute;
    private Integer fillInDuration;
    private Integer cutInDuration;
    private Boolean enableCutIn;
    private Integer roundCount;
    private Integer prioritizedSpeedLimit;
    /**
     * Kept as raw strings, unparsed and unchecked here.
     */
    private String speedMode;
    private String roundDoc;

    public final Integer getStartMinute() {
        return startMinute;
    }

    public final Integer getFixedMinute() {
        return fixedMinute;
    }

    public final Integer getFillInDuration() {
        return fillInDuration;
    }

    public final Integer getCutInDuration() {
        return cutInDuration;
    }

    public final Boolean getEnableCutIn() {
        return enableCutIn;
    }

    public final Integer getRoundCount() {
        return roundCount;
    }

    public final Integer getPrioritizedSpeedLimit() {
        return prioritizedSpeedLimit;
    }

    public final String getSpeedMode() {
        return speedMode;
    }

    public final String getRoundDoc() {
        return roundDoc;
    }
}
