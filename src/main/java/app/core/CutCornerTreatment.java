package app.core;

import com.google.android.material.shape.ShapePath;

/**
 * A corner cut off by a straight line, size * fraction from the corner along each edge.
 */
public final class CutCornerTreatment extends CurveFit {
    public final void y(float fraction, float size, ShapePath path) {
        float cut = size * fraction;
        path.reset(0.0f, cut, 180.0f, 90.0f);
        path.lineTo(cut, 0.0f);
    }
}
