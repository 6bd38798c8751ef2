package app.core;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Path operation that adds an arc within a bounding rectangle.
 */
public final class ArcShape extends PathShape {

    /**
     * Shared rectangle reused for each arc.
     */
    public static final RectF tempRect = new RectF();

    /**
     * The left edge of the arc.
     */
    public float left;

    /**
     * The top edge of the arc.
     */
    public float top;

    /**
     * The right edge of the arc.
     */
    public float right;

    /**
     * The bottom edge of the arc.
     */
    public float bottom;

    /**
     * The start angle of the arc.
     */
    public float startAngle;

    /**
     * The sweep angle of the arc.
     */
    public float sweepAngle;

    /**
     * Construct the {@link ArcShape} with the given coordinates.
     *
     * @param left   The left edge of the arc.
     * @param top    The top edge of the arc.
     * @param right  The right edge of the arc.
     * @param bottom The bottom edge of the arc.
     */
    public ArcShape(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    final public void applyToPath(Matrix matrix, Path outPath) {
        // The path is moved back into the shape's own space, the arc is added there, then
        // everything returns to matrix space. If the matrix can't be inverted, shapeMatrix keeps
        // its old value.
        matrix.invert(this.shapeMatrix);
        outPath.transform(this.shapeMatrix);
        // This rect is shared by every instance, so concurrent calls from different threads would
        // overwrite each other's bounds.
        RectF rectF = tempRect;
        rectF.set(this.left, this.top, this.right, this.bottom);
        // With forceMoveTo false, a line joins the current point to the arc start.
        outPath.arcTo(rectF, this.startAngle, this.sweepAngle, false);
        outPath.transform(matrix);
    }
}
