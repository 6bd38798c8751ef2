package app.core;

/**
 * The fraction an animation has reached, recorded by its evaluator.
 */
public final class AnimationState {
    public float fraction;
}
