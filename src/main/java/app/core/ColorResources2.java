/*
 * Static helpers that resolve a color or ColorStateList resource id against a given theme, using
 * the theme-aware Resources lookups and returning their result unchanged.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.Resources;

public abstract class ColorResources2 {
    public static int getColor(Resources res, int color, Resources.Theme theme) {
        return res.getColor(color, theme);
    }

    public static ColorStateList getColorStateList(Resources res, int color, Resources.Theme theme) {
        return res.getColorStateList(color, theme);
    }
}
