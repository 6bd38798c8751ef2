package androidx.constraintlayout.utils.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Stand-in for constraintlayout 2.x's ImageFilterButton: an image button with the corner rounding
 * its outline is drawn with, as a fraction of the short side (roundPercent) or in pixels (round).
 * It applies no image filters.
 */
public class ImageFilterButton extends AppCompatImageButton {
    private float roundPercent;
    private float round;

    public ImageFilterButton(Context context) {
        super(context);
    }

    public ImageFilterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getRoundPercent() {
        return roundPercent;
    }

    public float getRound() {
        return round;
    }
}
