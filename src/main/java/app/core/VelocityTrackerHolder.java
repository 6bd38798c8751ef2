/*
 * One shared holder whose VelocityTracker stays null until something assigns it.
 */
package app.core;

import android.view.VelocityTracker;

public final class VelocityTrackerHolder {
    public static final VelocityTrackerHolder INSTANCE = new VelocityTrackerHolder();

    public VelocityTracker tracker;
}
