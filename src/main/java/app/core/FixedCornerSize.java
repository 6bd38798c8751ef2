package app.core;

import android.graphics.RectF;

/**
 * A corner size of a fixed number of pixels, whatever the shape's bounds.
 */
public final class FixedCornerSize implements CornerSizeProvider {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float getCornerSize(RectF bounds) {
        return size;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof FixedCornerSize && size == ((FixedCornerSize) other).size;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(size);
    }
}
