package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Stand-in for constraintlayout 2.x's MotionLayout: a ConstraintLayout that keeps a transition
 * progress. It runs no motion scene, so the progress moves nothing. aw is the state kept for later
 * (a progress set before the layout was laid out); aw.b() applies it.
 */
public class MotionLayout extends ConstraintLayout {
    public final StateCache aw = new StateCache();
    private float progress;

    public MotionLayout(Context context) {
        super(context);
    }

    public MotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        if (!isLaidOut()) {
            aw.progress = progress;
            return;
        }
        this.progress = progress;
        requestLayout();
    }

    public float getProgress() {
        return progress;
    }

    public final class StateCache {
        float progress = Float.NaN;

        public void b() {
            if (!Float.isNaN(progress)) {
                float kept = progress;
                progress = Float.NaN;
                setProgress(kept);
            }
        }
    }
}
