package app.core;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Collects the lines and arcs of a shape's edge into a path.
 */
public final class PathBuilder {
    public final Path path = new Path();

    public final void lineTo(float x, float y) {
        this.path.lineTo(x, y);
    }

    /** Adds the arc of the oval in the given bounds, from startAngle through sweepAngle degrees. */
    public final void arcTo(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        this.path.arcTo(new RectF(left, top, right, bottom), startAngle, sweepAngle, false);
    }
}
