package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * One step of drawing a shape's shadow.
 */
public abstract class DrawOperation {
    public abstract void draw(Matrix transform, ShadowRenderer shadowRenderer, int shadowElevation, Canvas canvas);
}
