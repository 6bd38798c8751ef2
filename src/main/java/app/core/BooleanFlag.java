/*
 * Immutable holder of one boolean, set at construction and never changed.
 */
package app.core;

public final class BooleanFlag {
    public final boolean enabled;

    public BooleanFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
