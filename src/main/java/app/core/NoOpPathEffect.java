package app.core;

import android.graphics.RectF;

/**
 * A corner size given as a fraction of the shorter side of the bounds. It scales with the shape,
 * so offsetting it with a fixed width is left out.
 */
public final class NoOpPathEffect implements CornerSizeProvider {
    public final float percent;

    public NoOpPathEffect(float percent) {
        this.percent = percent;
    }

    @Override
    public final float getCornerSize(RectF bounds) {
        return this.percent * Math.min(bounds.width(), bounds.height());
    }
}
