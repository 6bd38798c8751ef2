package app.core;

/**
 * Wraps values in an {@link OffsetCornerSize} with a fixed width.
 */
public final class EdgeWrapper {

    public final float width;

    public EdgeWrapper(float width) {
        this.width = width;
    }

    /**
     * Wraps the given value unless it is a {@link NoOpPathEffect}.
     *
     * @param effect Source value
     * @return The wrapped value, or {@code effect} itself if it is a {@link NoOpPathEffect}
     */
    public final CornerSizeProvider wrap(CornerSizeProvider effect) {
        // A NoOpPathEffect passes through unwrapped, so it never gains the width offset.
        if (!(effect instanceof NoOpPathEffect)) {
            return new OffsetCornerSize(width, effect);
        }
        return effect;
    }
}
