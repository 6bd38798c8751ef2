package app.core;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import java.util.Locale;

/**
 * Static pass-throughs to TextView methods for relative compound drawables and the text locale.
 */
public abstract class TextViewHelper {
    public static Drawable[] getRelativeDrawables(TextView textView) {
        // Returns the drawables in start, top, end, bottom order.
        return textView.getCompoundDrawablesRelative();
    }

    public static void setRelativeDrawables(TextView textView, Drawable drawable, Drawable drawable2, Drawable drawable3, Drawable drawable4) {
        // Drawables are sized to their intrinsic bounds, and a null argument leaves that side
        // empty.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, drawable2, drawable3, drawable4);
    }

    public static void setTextLocale(TextView textView, Locale locale) {
        textView.setTextLocale(locale);
    }
}
