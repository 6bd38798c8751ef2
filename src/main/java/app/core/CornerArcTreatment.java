/*
 * Draws a rounded corner as a quarter circle of radius size times fraction, from the left edge up
 * to the top. For example, size 20 and fraction 0.5 start the path at (0, 10) and sweep an arc in
 * the 20 by 20 box from 180 to 270 degrees, ending at (10, 0).
 */
package app.core;

import com.google.android.material.shape.ShapePath;

public final class CornerArcTreatment
extends CurveFit {
    @Override
    public final void y(float fraction, float size, ShapePath path) {
        path.reset(0.0f, size * fraction, 180.0f, 90.0f);
        path.addArc(0.0f, 0.0f, size * 2.0f * fraction, size * 2.0f * fraction, 180.0f, 90.0f);
    }
}
