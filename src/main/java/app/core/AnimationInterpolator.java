/*
 * Exposes an animation's progress, its interpolated value and whether it runs inverted.
 */
package app.core;

public interface AnimationInterpolator {
    float getProgress();

    float getInterpolation(float f);

    boolean isInverted();
}
