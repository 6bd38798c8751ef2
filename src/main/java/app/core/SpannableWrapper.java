package app.core;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * Spans of a text, changed in place. Text that can't be changed, plain spanned text or
 * precomputed text, is copied to a spannable string before the first change.
 */
public final class SpannableWrapper {
    public Spannable spannable;

    public SpannableWrapper(Spannable spannable) {
        this.spannable = spannable;
    }

    public SpannableWrapper(CharSequence text) {
        this.spannable = new SpannableString(text);
    }

    public final Object[] getSpans(int start, int end, Class type) {
        return spannable.getSpans(start, end, type);
    }

    public final int getSpanStart(Object span) {
        return spannable.getSpanStart(span);
    }

    public final int getSpanEnd(Object span) {
        return spannable.getSpanEnd(span);
    }

    public final void removeSpan(Object span) {
        ensureWritable();
        spannable.removeSpan(span);
    }

    public final void setSpan(Object span, int start, int end, int flags) {
        ensureWritable();
        spannable.setSpan(span, start, end, flags);
    }

    private void ensureWritable() {
        if (Build.VERSION.SDK_INT >= 28 && spannable instanceof PrecomputedText) {
            spannable = new SpannableString(spannable);
        }
    }
}
