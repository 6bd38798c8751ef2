/*
 * Filters text input so that, once the emoji processor is loaded, typed or set text passes through
 * it; until then the text is returned unchanged and a callback is arranged for later.
 */
package app.core;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public final class EmojiInputFilter implements InputFilter {
    public EmojiCallback callback;
    public final TextView textView;

    public EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        if (this.textView.isInEditMode()) {
            return charSequence;
        }
        // With load state 0 or 3 the callback is created once, reused, and registered so
        // processing can happen later.
        switch (EmojiCompat.get().getLoadState()) {
            case 0:
            case 3:
                EmojiCompat emojiCompat = EmojiCompat.get();
                if (this.callback == null) {
                    this.callback = new EmojiCallback(this.textView, this);
                }
                emojiCompat.registerInitCallback(this.callback);
                return charSequence;
            case 1: {
                // Skips reprocessing when the source is the view's own text being placed into an
                // empty destination at range 0 to 0.
                if (i4 == 0 && i3 == 0 && spanned.length() == 0 && charSequence == this.textView.getText()) {
                    return charSequence;
                }
                if (charSequence == null) {
                    return charSequence;
                }
                // Only the replaced range i to i2 is processed; e.g. source "abc" with range 1 to
                // 3 processes "bc".
                CharSequence subSequence = i != 0 || i2 != charSequence.length() ? charSequence.subSequence(i, i2) : charSequence;
                return EmojiCompat.get().process(0, subSequence.length(), subSequence);
            }
            default:
                return charSequence;
        }
    }
}
