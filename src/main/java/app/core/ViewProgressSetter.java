package app.core;

import android.view.View;

/**
 * Sets a view's progress from an animation's position, mapped through the curve its keyframes
 * make.
 */
public abstract class ViewProgressSetter {
    /** The keyframes' curve; without one the position is the progress. */
    public CurveFit curveFit;

    public abstract void applyProgress(View view, float rawProgress);

    public float mapProgress(float rawProgress) {
        return curveFit == null ? rawProgress : (float) curveFit.getPos(rawProgress);
    }
}
