/*
 * Read-only holder for slot scheduling settings, made of ten private fields, each with a plain
 * getter, and no setters or constructor of its own.
 */
package app.core;

import java.util.List;

public final class SlotScheduleConfig {

    /**
     * Every numeric and flag field is boxed, so a value never set reads as null; unboxing it to
     * int or boolean throws NullPointerException.
     */
    private Integer cutInDurationInMinutes;

    private Boolean enableCutIn;

    private Integer fillInDurationInMinutes;

    private Integer maxPrioritizedSpeedSlotLimit;

    private Integer maxSlotLimit;

    private String roundDoc;

    private Integer roundFixedMinute;

    private Integer roundStartCronMinute;

    private String speedMode;

    private List<String> speedModeOptions;

    public final Integer getCutInDurationInMinutes() {
        return this.cutInDurationInMinutes;
    }

    public final Boolean getEnableCutIn() {
        return this.enableCutIn;
    }

    public final Integer getFillInDurationInMinutes() {
        return this.fillInDurationInMinutes;
    }

    public final Integer getMaxPrioritizedSpeedSlotLimit() {
        return this.maxPrioritizedSpeedSlotLimit;
    }

    public final Integer getMaxSlotLimit() {
        return this.maxSlotLimit;
    }

    public final String getRoundDoc() {
        return this.roundDoc;
    }

    public final Integer getRoundFixedMinute() {
        return this.roundFixedMinute;
    }

    public final Integer getRoundStartCronMinute() {
        return this.roundStartCronMinute;
    }

    public final String getSpeedMode() {
        return this.speedMode;
    }

    /**
     * Returns the stored list itself through a raw List type, although its elements are declared
     * as String.
     */
    public final List getSpeedModeOptions() {
        return this.speedModeOptions;
    }
}
