package app.core;

import android.graphics.drawable.Drawable;

/**
 * A progress indicator drawable; indicatorFraction is the shown share of the track, 0 to 1.
 */
public abstract class LevelIndicatorDrawable extends Drawable {
    public float indicatorFraction;
}
