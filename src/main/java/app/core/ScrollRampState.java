package app.core;

/**
 * The speed ramp of an edge auto-scroll: it ramps up from start over rampUpDuration and, once
 * stopped, down over the effective ramp-down time. getValueAt gives the ramp's value, 0 to 1,
 * at a time; the target velocities scale it into pixels.
 */
public final class ScrollRampState {
    public int rampUpDuration;
    public int rampDownDuration;
    public float targetVelocityX;
    public float targetVelocityY;
    public long startTime = Long.MIN_VALUE;
    public long stopTime = -1L;
    public long lastTime = 0L;
    public float stopValue;
    public int effectiveRampDown;

    public final float getValueAt(long currentTime) {
        if (currentTime < startTime) {
            return 0.0f;
        }
        if (stopTime < 0 || currentTime < stopTime) {
            return 0.5f * constrain((currentTime - startTime) / (float) rampUpDuration);
        }
        return (1.0f - stopValue) + stopValue * constrain((currentTime - stopTime) / (float) effectiveRampDown);
    }

    private static float constrain(float value) {
        return value > 1.0f ? 1.0f : (value < 0.0f ? 0.0f : value);
    }
}
