package app.core;

import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * The font of a text appearance: its style, the loaded typeface and whether loading has ended.
 */
public class FontState {
    public int textStyle;
    public Typeface font;
    public boolean fontResolved;

    /**
     * Draws with the typeface, faking bold or italic where the typeface lacks the style asked for.
     */
    public final void applyTypeface(TextPaint paint, Typeface typeface) {
        paint.setTypeface(typeface);
        int missing = textStyle & ~typeface.getStyle();
        paint.setFakeBoldText((missing & Typeface.BOLD) != 0);
        paint.setTextSkewX((missing & Typeface.ITALIC) != 0 ? -0.25f : 0.0f);
    }
}
