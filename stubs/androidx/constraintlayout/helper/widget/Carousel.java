package androidx.constraintlayout.helper.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintHelper;

/**
 * Stand-in for constraintlayout 2.x's Carousel helper: it only finds the MotionLayout it sits in
 * (p) when attached; it has no adapter and moves no items.
 */
public class Carousel extends ConstraintHelper {
    public MotionLayout p;

    public Carousel(Context context) {
        super(context);
    }

    public Carousel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() instanceof MotionLayout) {
            p = (MotionLayout) getParent();
        }
    }
}
