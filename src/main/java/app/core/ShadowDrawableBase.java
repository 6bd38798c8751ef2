/*
 * Base Drawable that holds the math for how far a shadow reaches past its shape.
 */
package app.core;

import android.graphics.drawable.Drawable;

public abstract class ShadowDrawableBase extends Drawable {

    public static final int DEFAULT_OFFSET = 0;
    public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45.0));

    public static float getShadowExtent(float maxShadowsize, float cornerRadius, boolean addPaddingForCorners) {
        // With corner padding, the corner adds radius times (1 - cos 45°). For example, a shadow
        // of 4 and a radius of 10 give 6 + 2.93, about 8.93; without the padding the result is
        // just 6.
        if (addPaddingForCorners) {
            // cornerRadius * (1 - cos(45°)) + maxShadowsize * 1.5f
            return (float) (maxShadowsize * 1.5f + (1 - COS_45_DEGREES) * cornerRadius);
        } else {
            return maxShadowsize * 1.5f;
        }
    }
}
