package app.core;

import android.graphics.RectF;

/**
 * Gives the size of a shape's corner for the shape's bounds.
 */
public interface CornerSizeProvider {
    float getCornerSize(RectF bounds);
}
