package app.core;

/**
 * The text field has no setter in this class, so the getter may return null.
 */
public final class ClockInDetail {

    private String clockInDetailText;

    public final String getClockInDetailText() {
        return clockInDetailText;
    }
}
