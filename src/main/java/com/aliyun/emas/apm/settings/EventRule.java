/*
 * Per-event settings entry holding an id, an on/off flag and a sampling rate, with a fallback rate
 * used when no explicit rate is set.
 */
package com.aliyun.emas.apm.settings;

public class EventRule {

    /**
     * exposes event id.
     */
    private String eventId;

    /**
     * exposes enabled or not.
     */
    private boolean enable;

    /**
     * exposes related sample rate.
     */
    private Double sampleRate;

    /**
     * Filled in by Settings.getEventRule from the settings-wide default when a rule is built from
     * raw JSON.
     */
    private Double defaultSampleRate;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Resolution order is explicit rate, then default rate, then 0.0; a rule with neither set
     * therefore reports a rate of 0.
     */
    public Double getSampleRate() {
        if (sampleRate != null)
            return sampleRate;
        if (defaultSampleRate != null)
            return defaultSampleRate;
        return 0d;
    }

    public void setSampleRate(Double sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setDefaultSampleRate(Double defaultSampleRate) {
        this.defaultSampleRate = defaultSampleRate;
    }
}
