/*
 * Static pass-throughs to VelocityTracker's axis methods. They query velocity on one axis, either
 * overall or for a given pointer index, and whether an axis is supported. No checks or conversions
 * are added, so the results and any exceptions come straight from the tracker.
 */
package app.core;

import android.view.VelocityTracker;

public abstract class VelocityTrackerCompat {

    public static float getAxisVelocity(VelocityTracker velocityTracker, int axis) {
        return velocityTracker.getAxisVelocity(axis);
    }

    public static float getAxisVelocity(VelocityTracker velocityTracker, int axis, int ptrIndex) {
        return velocityTracker.getAxisVelocity(axis, ptrIndex);
    }

    public static boolean isAxisSupported(VelocityTracker velocityTracker, int axis) {
        return velocityTracker.isAxisSupported(axis);
    }
}
