/*
 * Builds a StaticLayout at a given width that copies a TextView's line spacing multiplier, extra
 * spacing and font padding setting, so its line breaks follow the view's settings. A second helper
 * reads the view's maximum line count.
 */
package app.core;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

public abstract class TextLayoutUtils {
    public static StaticLayout createLayout(CharSequence charSequence, Layout.Alignment alignment, int i, TextView textView, TextPaint textPaint) {
        float lineSpacingMultiplier = textView.getLineSpacingMultiplier();
        float lineSpacingExtra = textView.getLineSpacingExtra();
        boolean includeFontPadding = textView.getIncludeFontPadding();
        // The width i is the layout width in pixels, and the paint passed in sets the text
        // metrics.
        return new StaticLayout(charSequence, textPaint, i, alignment, lineSpacingMultiplier, lineSpacingExtra, includeFontPadding);
    }

    public static int getMaxLines(TextView textView) {
        return textView.getMaxLines();
    }
}
