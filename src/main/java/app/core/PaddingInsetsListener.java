/*
 * Sets a view's padding on each insets pass: left, top and right stay at the stored values, and
 * the bottom becomes the stored value plus the bottom inset. Because the stored base is used each
 * time, repeated passes never accumulate padding. The insets are returned unconsumed.
 */
package app.core;

import android.view.View;
import android.view.WindowInsets;

public final class PaddingInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int paddingLeft;
    public final int paddingRight;
    public final int paddingTop;
    public final int paddingBottom;

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Takes the larger of the two bottom insets. For example, a base of 16 with a stable inset
        // of 0 and a system-window inset of 48 gives a bottom padding of 64.
        int stableInsetBottom = Math.max(windowInsets.getStableInsetBottom(), windowInsets.getSystemWindowInsetBottom());
        int finalPaddingBottom = this.paddingBottom + stableInsetBottom;

        view.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, finalPaddingBottom);
        return windowInsets;
    }

    public PaddingInsetsListener(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }
}
