package app.core;

/**
 * A spring's moving end at one moment: its position (value) and velocity.
 */
public final class MassState {
    public float value;
    public float velocity;
}
