/*
 * Collects settings for a StaticLayout and builds one from them with StaticLayout.Builder. The
 * fields start with defaults of normal alignment, no line limit, unscaled spacing, normal
 * hyphenation and padding included; callers change them before calling build. build cleans up the
 * stored text, end, width and alignment, then passes only the settings that differ from the
 * builder's own defaults.
 */
package app.core;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

public final class StaticLayoutBuilder {
    public Layout.Alignment alignment;
    public boolean includePad;
    public boolean isRtl;
    public int maxLines;
    public TextUtils.TruncateAt ellipsize;
    /**
     * Exclusive end of the text to lay out. It starts at the full length, and build clamps it and
     * writes the result back, so a later build uses the smaller value.
     */
    public int end;
    public int hyphenationFrequency;
    public final TextPaint paint;
    public CharSequence text;
    public final int width;
    public float spacingAdd;
    public float spacingMult;

    /**
     * The text must not be null here, because its length is read at once; only build replaces a
     * null text.
     */
    public StaticLayoutBuilder(final CharSequence text, final TextPaint paint, final int width) {
        this.text = text;
        this.paint = paint;
        this.width = width;
        this.end = text.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.maxLines = Integer.MAX_VALUE;
        this.spacingAdd = 0.0f;
        this.spacingMult = 1.0f;
        // 1 is Layout.HYPHENATION_FREQUENCY_NORMAL, and it takes effect only when maxLines is
        // above 1.
        this.hyphenationFrequency = 1;
        this.includePad = true;
        this.ellipsize = null;
    }

    public final StaticLayout build() {
        // Replaced in the field itself, so later builds see the empty string.
        if (this.text == null) {
            this.text = "";
        }
        // A negative width is treated as 0.
        final int max = Math.max(0, this.width);
        CharSequence charSequence = this.text;
        // A single line is shortened to fit the width before layout, using the chosen truncation
        // position.
        if (this.maxLines == 1) {
            charSequence = TextUtils.ellipsize(this.text, this.paint, (float) max, this.ellipsize);
        }
        // Keeps end within the possibly shortened text; for example, a 40-character text shortened
        // to 12 gives end 12.
        this.end = Math.min(charSequence.length(), this.end);
        // Right-to-left text on a single line switches to the opposite alignment, and the change
        // is stored in the field.
        if (this.isRtl) {
            if (this.maxLines == 1) {
                this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
            }
        }
        final StaticLayout.Builder obtain = StaticLayout.Builder.obtain(charSequence, 0, this.end, this.paint, max);
        obtain.setAlignment(this.alignment);
        obtain.setIncludePad(this.includePad);
        obtain.setTextDirection(this.isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
        final TextUtils.TruncateAt ellipsize = this.ellipsize;
        if (ellipsize != null) {
            obtain.setEllipsize(ellipsize);
        }
        obtain.setMaxLines(this.maxLines);
        // Line spacing is set only when it differs from add 0 and multiplier 1.
        if (this.spacingAdd != 0.0f || this.spacingMult != 1.0f) {
            obtain.setLineSpacing(this.spacingAdd, this.spacingMult);
        }
        // Hyphenation is skipped for single-line layouts.
        if (this.maxLines > 1) {
            obtain.setHyphenationFrequency(this.hyphenationFrequency);
        }
        return obtain.build();
    }
}
