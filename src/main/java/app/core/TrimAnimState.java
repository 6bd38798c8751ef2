package app.core;

import android.view.animation.Interpolator;

/**
 * The state of a linear indeterminate animation of two disjoint segments over 1800 ms: segment
 * end i moves from OFFSETS[i] for DURATIONS[i] ms; values holds the four ends, colors the two
 * segments' colours.
 */
public final class TrimAnimState {
    public static final int[] OFFSETS = {1267, 1000, 333, 0};
    public static final int[] DURATIONS = {533, 567, 850, 750};
    public final float[] values = new float[4];
    public final int[] colors = new int[2];
    public final Interpolator[] interpolators;
    public final ProgressIndicatorSpec spec;
    public AnimatedDrawable drawable;
    public float progress;
    public boolean restartRequired;
    public int segmentIndex;

    public TrimAnimState(ProgressIndicatorSpec spec, Interpolator[] interpolators) {
        this.spec = spec;
        this.interpolators = interpolators;
    }
}
