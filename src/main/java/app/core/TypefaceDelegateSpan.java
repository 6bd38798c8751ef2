/*
 * Wraps a FontCallback so that a loaded typeface is first applied to the TextPaint through
 * FontState and then passed on to the delegate. Failures reach the delegate unchanged, and on
 * success the paint is updated before the delegate runs.
 */
package app.core;

import android.graphics.Typeface;
import android.text.TextPaint;

public final class TypefaceDelegateSpan extends FontCallback {
    public final FontState styler;
    public final TextPaint paint;
    public final FontCallback delegate;

    public TypefaceDelegateSpan(FontState fontState, TextPaint textPaint, FontCallback fontCallback) {
        this.styler = fontState;
        this.paint = textPaint;
        this.delegate = fontCallback;
    }

    @Override
    public final void onTypefaceFailed(int reason) {
        this.delegate.onTypefaceFailed(reason);
    }

    @Override
    public final void onTypefaceReady(Typeface typeface, boolean synchronous) {
        this.styler.applyTypeface(this.paint, typeface);
        this.delegate.onTypefaceReady(typeface, synchronous);
    }
}
