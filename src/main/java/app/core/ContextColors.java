package app.core;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colors resolved against a context's theme.
 */
public final class ContextColors {
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
