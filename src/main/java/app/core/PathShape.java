package app.core;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * One step of a shape's outline (a line, an arc) that adds itself to a path drawn under a matrix.
 */
public abstract class PathShape {
    public final Matrix shapeMatrix = new Matrix();

    public abstract void applyToPath(Matrix matrix, Path outPath);
}
