/*
 * Static pass-throughs to TextView getters and setters for line break strategy, hyphenation
 * frequency, and compound drawable tint list and mode. The class is abstract and holds no state,
 * so it is used only through its static methods, and each call goes straight to the matching
 * TextView method with its arguments unchanged.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.TextView;

public abstract class TextViewApiHelper {

    public static int getBreakStrategy(TextView textView) {
        return textView.getBreakStrategy();
    }

    public static ColorStateList getCompoundDrawableTintList(TextView textView) {
        return textView.getCompoundDrawableTintList();
    }

    public static PorterDuff.Mode getCompoundDrawableTintMode(TextView textView) {
        return textView.getCompoundDrawableTintMode();
    }

    public static int getHyphenationFrequency(TextView textView) {
        return textView.getHyphenationFrequency();
    }

    public static void setBreakStrategy(TextView textView, int i) {
        textView.setBreakStrategy(i);
    }

    public static void setCompoundDrawableTintList(TextView textView, ColorStateList colorStateList) {
        textView.setCompoundDrawableTintList(colorStateList);
    }

    public static void setCompoundDrawableTintMode(TextView textView, PorterDuff.Mode mode) {
        textView.setCompoundDrawableTintMode(mode);
    }

    public static void setHyphenationFrequency(TextView textView, int i) {
        textView.setHyphenationFrequency(i);
    }
}
