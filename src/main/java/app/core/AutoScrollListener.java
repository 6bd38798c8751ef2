/*
 * Scrolls a ListView automatically while a touch stays near an edge. onTouch passes each event to
 * handleTouch. handleTouch turns the pointer position on each axis into a signed target velocity
 * through computeTargetVelocity and computeEdgeValue, and stores both values in the shared
 * ScrollRampState. On the first qualifying event, canScrollList checks that the list can move in
 * the vertical direction before a TaskRunnable2 is started; after a fresh down, that start waits
 * one tap timeout. Up and cancel go to endTouch, which fixes the ramp-down stop point, and every
 * handler returns false so the list still receives all touches.
 */
package app.core;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import java.util.WeakHashMap;

public final class AutoScrollListener implements View.OnTouchListener {
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    /**
     * handleTouch writes the target velocities here, and endTouch writes the ramp-down stop
     * values.
     */
    public final ScrollRampState mScrollState = new ScrollRampState();
    public final AccelerateInterpolator mInterpolator = new AccelerateInterpolator();
    /**
     * In the per-axis tuning arrays below, index 0 is x and index 1 is y, matching the axis
     * argument of computeTargetVelocity. The constructor overwrites their defaults.
     */
    public final float[] mRelativeSpeed = new float[] {0, 0};
    public final float[] mMaxSpeed = new float[] {Float.MAX_VALUE, Float.MAX_VALUE};
    public final float[] mMinSpeed = new float[] {0, 0};
    public final float[] mAccelerationSpeed = new float[] {0, 0};
    public final float[] mMaxAcceleration = new float[] {Float.MAX_VALUE, Float.MAX_VALUE};

    public boolean mScrolling;
    /**
     * While true, this blocks restarting the runnable. handleTouch sets it together with
     * mScrolling, and endTouch clears it only while mScrolling is set.
     */
    public boolean mActive;
    public boolean mTouchDown;
    public boolean mDelayed;
    public boolean mEnabled;
    public TaskRunnable2 scrollRunnable;
    public int mEdgeType;
    public final View mTarget;
    public final ListView mListView;
    public int mDelay;

    /**
     * Maps coordinate f inside a view of size f2 to a velocity for axis i, scaled by the target
     * size f3. The edge zone is the mRelativeSpeed share of f2, capped by mMaxSpeed. The
     * trailing-edge value minus the leading-edge value gives a signed strength, which the
     * interpolator then shapes. Example at density 1: size 500 gives a 100 px zone; x=20 gives 0 -
     * 0.8 = -0.8, squared to -0.64, times 0.001*500 gives -0.32, which lies inside [0.315, 1.575],
     * so -0.32 is returned.
     */
    public final float computeTargetVelocity(float f, float f2, float f3, int i) {
        float f4 = this.mRelativeSpeed[i];
        f4 = clamp(f4 * f2, 0, this.mMaxSpeed[i]);
        float startValue = computeEdgeValue(f, f4);
        float computeEdgeValue = computeEdgeValue(f2 - f, f4) - startValue;
        if (computeEdgeValue < 0) {
            // The interpolator is given only non-negative input, so the sign is removed before the
            // call and put back after it.
            f = -this.mInterpolator.getInterpolation(-computeEdgeValue);
            computeEdgeValue = clamp(f, -1.0f, 1.0f);
        } else if (computeEdgeValue > 0) {
            f = this.mInterpolator.getInterpolation(computeEdgeValue);
            computeEdgeValue = clamp(f, -1.0f, 1.0f);
        } else {
            computeEdgeValue = 0.0f;
        }
        if (computeEdgeValue == 0.0f) {
            return 0.0f;
        }
        float minSpeed = this.mMinSpeed[i];
        float accelerationSpeed = this.mAccelerationSpeed[i];
        float maxAcceleration = this.mMaxAcceleration[i];
        float velocity = computeEdgeValue * (minSpeed * f3);
        // The magnitude is clamped between mAccelerationSpeed and mMaxAcceleration and the sign is
        // kept, so any nonzero strength yields at least mAccelerationSpeed.
        if (computeEdgeValue > 0) {
            return clamp(velocity, accelerationSpeed, maxAcceleration);
        }
        return -clamp(-velocity, accelerationSpeed, maxAcceleration);
    }

    /**
     * Returns how deep distance f lies inside an edge zone of size f2, from 1 at the edge down to
     * 0 at the zone's inner boundary. A zero-size zone gives 0. For types 0 and 1, f=25 with
     * f2=100 gives 0.75, and f at or past f2 gives 0.
     */
    public final float computeEdgeValue(float f, float f2) {
        if (f2 == 0.0f) {
            return 0.0f;
        }
        int i = this.mEdgeType;
        if (i != 0 && i != 1) {
            if (i == 2 && f < 0.0f) {
                // Type 2 ramps only outside the view: f=-50 with f2=100 gives 0.5.
                return f / -f2;
            }
        } else if (f < f2) {
            if (f >= 0.0f) {
                return 1.0f - (f / f2);
            }
            // At a negative distance, type 1 keeps full strength only while scrolling is already
            // active; type 0 returns 0.
            return this.mActive && this.mEdgeType == 1 ? 1.0f : 0.0f;
        }
        return 0.0f;
    }

    public final boolean handleTouch(View target, MotionEvent event) {
        if (!this.mEnabled) {
            return false;
        }
        // Masked actions are 0 down, 1 up, 2 move and 3 cancel; any other action is ignored.
        int actionMasked = event.getActionMasked();
        if (actionMasked != 0) {
            if (actionMasked == 1) {
                endTouch();
                return false;
            }
            if (actionMasked != 2) {
                if (actionMasked != 3) {
                    return false;
                }
                endTouch();
                return false;
            }
        } else {
            // A new gesture clears mDelayed, so its first activation waits mDelay.
            this.mTouchDown = true;
            this.mDelayed = false;
        }
        float computeTargetVelocity =
                computeTargetVelocity(
                        event.getX(),
                        target.getWidth(),
                        this.mTarget.getWidth(),
                        0);
        float computeTargetVelocity2 =
                computeTargetVelocity(
                        event.getY(),
                        target.getHeight(),
                        this.mTarget.getHeight(),
                        1);
        ScrollRampState scroller = this.mScrollState;
        scroller.targetVelocityX = computeTargetVelocity;
        scroller.targetVelocityY = computeTargetVelocity2;
        // Starts only once per activation, and only if the list can move in the vertical direction
        // of the new velocity.
        if (!this.mActive && canScrollList()) {
            if (this.scrollRunnable == null) {
                // Created once, then reused for later activations.
                this.scrollRunnable = new TaskRunnable2(this, 6);
            }
            this.mActive = true;
            this.mScrolling = true;
            // The first start after a down is posted mDelay ms later on the animation timeline.
            // Later starts within the same gesture run immediately.
            if (!this.mDelayed && this.mDelay > 0) {
                this.mTarget.postOnAnimationDelayed(this.scrollRunnable, this.mDelay);
            } else {
                this.scrollRunnable.run();
            }
            this.mDelayed = true;
        }
        return false;
    }

    public final void endTouch() {
        // While mScrolling is set, only mActive is cleared and the ramp state is left alone.
        if (this.mScrolling) {
            this.mActive = false;
            return;
        }
        ScrollRampState scroller = this.mScrollState;
        long currentTime = AnimationUtils.currentAnimationTimeMillis();
        // Elapsed time since startTime is clamped to [0, rampDownDuration]. For example, 800 ms
        // with a 500 ms ramp gives 500, and a negative value gives 0.
        int elapsed = (int) (currentTime - scroller.startTime);
        int rampDownDuration = scroller.rampDownDuration;
        int effectiveRampDown = 0;
        if (elapsed > rampDownDuration) {
            effectiveRampDown = rampDownDuration;
        } else if (elapsed >= 0) {
            effectiveRampDown = elapsed;
        }
        scroller.effectiveRampDown = effectiveRampDown;
        scroller.stopValue = scroller.getValueAt(currentTime);
        scroller.stopTime = currentTime;
    }

    public final boolean canScrollList() {
        ScrollRampState scroller = this.mScrollState;
        float velocityY = scroller.targetVelocityY;
        // The sign of the vertical velocity gives the direction: -3.2/3.2 gives -1. A zero
        // velocity gives 0/0 = NaN, which casts to 0, so it never scrolls.
        int i = (int) (velocityY / Math.abs(velocityY));
        Math.abs(scroller.targetVelocityX);
        boolean z = false;
        if (i != 0) {
            ListView listView = this.mListView;
            int count = listView.getCount();
            if (count == 0) {
                count = 0;
            } else {
                int childCount = listView.getChildCount();
                int firstVisiblePosition = listView.getFirstVisiblePosition();
                // Downward scrolling is possible if items exist past the last visible one or the
                // last child extends below the list's height.
                if (i > 0) {
                    count = (firstVisiblePosition + childCount < count
                            || listView.getChildAt(childCount - 1).getBottom()
                                    > listView.getHeight()) ? 1 : 0;
                } else {
                    // Upward scrolling is possible unless the first item is visible with its top
                    // at or below the list top.
                    count = (i >= 0
                            || (firstVisiblePosition <= 0
                                    && listView.getChildAt(0).getTop() >= 0)) ? 0 : 1;
                }
            }
            if (count != 0) {
                z = true;
            }
        }
        return z;
    }

    /**
     * The same list is both the target and the scrolled view. Speeds scale with density and are
     * rounded to whole units before dividing by 1000. At density 2, 315*2+0.5 truncates to 630,
     * giving 0.63, and 1575 gives 3.15.
     */
    public AutoScrollListener(ListView listView) {
        this.mTarget = listView;
        float density = Resources.getSystem().getDisplayMetrics().density;
        float maxAcceleration = (int) ((1575.0f * density) + 0.5f) / 1000.0f;
        this.mMaxAcceleration[0] = maxAcceleration;
        this.mMaxAcceleration[1] = maxAcceleration;
        float accelerationSpeed = (int) ((density * 315.0f) + 0.5f) / 1000.0f;
        this.mAccelerationSpeed[0] = accelerationSpeed;
        this.mAccelerationSpeed[1] = accelerationSpeed;
        this.mEdgeType = 1;
        this.mMaxSpeed[0] = Float.MAX_VALUE;
        this.mMaxSpeed[1] = Float.MAX_VALUE;
        this.mRelativeSpeed[0] = 0.2f;
        this.mRelativeSpeed[1] = 0.2f;
        this.mMinSpeed[0] = 0.001f;
        this.mMinSpeed[1] = 0.001f;
        this.mDelay = TAP_TIMEOUT;
        this.mScrollState.rampUpDuration = 500;
        this.mScrollState.rampDownDuration = 500;
        this.mListView = listView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        handleTouch(view, motionEvent);
        return false;
    }

    /**
     * clamp(5, 0, 3) is 3 and clamp(-1, 0, 3) is 0; values inside the range pass through
     * unchanged.
     */
    public static float clamp(float f, float f2, float f3) {
        return f > f3 ? f3 : f < f2 ? f2 : f;
    }
}
