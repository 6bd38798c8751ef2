/*
 * Drives the repeat cycle of a spinning ring animation. On each repeat it finishes the current
 * arc, stores the end state as the next start, and moves to the next color. It then either
 * restarts the animator once when finishing was requested, or advances the rotation offset by one
 * turn.
 */
package app.core;

import android.animation.Animator;

public final class RotationAnimationListener implements Animator.AnimatorListener {
    public final SpinnerDrawable mSwipeProgressBar;
    public final RingState ring;

    public RotationAnimationListener(final SpinnerDrawable swipeProgressBar, final RingState ring) {
        this.mSwipeProgressBar = swipeProgressBar;
        this.ring = ring;
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        // A new run starts with no accumulated rotation.
        this.mSwipeProgressBar.rotationOffset = 0.0f;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(final Animator animator) {
        // Applies the full-progress state of the cycle that just ended, so the trims and rotation
        // read next are final.
        this.mSwipeProgressBar.animateRing(1.0f, this.ring, true);
        // The end values become the next cycle's starting values, so each arc continues where the
        // last one stopped.
        this.ring.startingStartTrim = this.ring.startTrim;
        this.ring.startingEndTrim = this.ring.endTrim;
        this.ring.startingRotation = this.ring.ringRotation;
        // Wraps around the color list; for example, with 3 colors index 2 becomes (2 + 1) % 3 = 0.
        // An empty colors array makes the modulo throw ArithmeticException.
        this.ring.setColorIndex((this.ring.colorIndex + 1) % this.ring.colors.length);
        // The flag is cleared before the restart, so the next repeat takes the normal path.
        if (this.mSwipeProgressBar.finishing) {
            this.mSwipeProgressBar.finishing = false;
            animator.cancel();
            // The duration is set while the animator is stopped, so the restarted run uses 1332
            // ms.
            animator.setDuration(1332L);
            animator.start();
            if (this.ring.showArrow) {
                this.ring.showArrow = false;
            }
        } else {
            // Grows by one on each repeat that is not a finishing restart, and start resets it to
            // 0.
            this.mSwipeProgressBar.rotationOffset += 1.0f;
        }
    }
}
