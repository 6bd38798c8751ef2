package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * On each repeat of an indeterminate bar's animation, moves on to the next indicator colour and
 * asks for the segments to be set up again.
 */
public final class SegmentListener extends AnimatorListenerAdapter {
    public final LinearIndeterminateDelegate delegate;
    public final int kind;

    public SegmentListener(LinearIndeterminateDelegate delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        delegate.segmentIndex = (delegate.segmentIndex + 1) % delegate.spec.indicatorColors.length;
        delegate.restartRequired = true;
    }
}
