/*
 * Reads two framework drawable attributes from a progress bar's layout and style and sets them on
 * the bar. When an attribute is unset, the bar keeps its current drawable.
 */
package app.core;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Applies a progress bar's indeterminate and progress drawables from its attributes; subclasses
 * read their own attributes after it.
 */
public abstract class AbstractSeekBarHelper {
    public static final int[] TINT_ATTRS = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};

    public final ProgressBar view;

    public AbstractSeekBarHelper(ProgressBar view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, TINT_ATTRS, defStyleAttr, 0);
        // Indexes 0 and 1 follow the order of TINT_ATTRS, so reordering that array means changing
        // these reads too.
        Drawable indeterminate = a.getDrawable(0);
        if (indeterminate != null) {
            view.setIndeterminateDrawable(indeterminate);
        }
        Drawable progress = a.getDrawable(1);
        if (progress != null) {
            view.setProgressDrawable(progress);
        }
        a.recycle();
    }
}
