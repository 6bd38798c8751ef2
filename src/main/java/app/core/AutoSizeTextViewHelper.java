/*
 * Adapts an AppCompatTextView to the EmojiCompatBase hooks, passing 6 to the base constructor;
 * each override forwards its value to one of the view's baseline-to-edge heights.
 */
package app.core;

import androidx.appcompat.widget.AppCompatTextView;

public final class AutoSizeTextViewHelper extends EmojiCompatBase {
    public final AppCompatTextView textView;

    public AutoSizeTextViewHelper(AppCompatTextView appCompatTextView) {
        super(appCompatTextView, 6);
        this.textView = appCompatTextView;
    }

    @Override
    public final void setAutoSizeMaxTextSize(int i) {
        this.textView.setLastBaselineToBottomHeight(i);
    }

    @Override
    public final void setAutoSizeMinTextSize(int i) {
        this.textView.setFirstBaselineToTopHeight(i);
    }
}
