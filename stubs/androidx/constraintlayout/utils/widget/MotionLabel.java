package androidx.constraintlayout.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for constraintlayout 2.x's MotionLabel: a view with the corner rounding its outline
 * provider reads, as a fraction of the shorter side (mRoundPercent) or a fixed radius (mRound).
 */
public class MotionLabel extends View {
    public float mRoundPercent;
    public float mRound = Float.NaN;

    public MotionLabel(Context context) {
        super(context);
    }

    public MotionLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
