package app.core;

import java.util.Locale;

import androidx.core.text.TextUtilsCompat;

/**
 * The settings a BidiFormatter is made with: the context direction of the default locale, the
 * default flags (2, unicode wrapping) and the default direction heuristic.
 */
public final class BidiFormatterBuilder {
    public boolean isRtl;
    public int flags;
    public Object heuristic;

    public BidiFormatterBuilder() {
        this.isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
        this.flags = 2;
        this.heuristic = BidiFormatter.DEFAULT_DIRECTION;
    }
}
