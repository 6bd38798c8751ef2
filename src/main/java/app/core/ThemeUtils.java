/*
 * Resolves theme colors. getThemeColor and getColorStateList each read one theme attribute through
 * a shared one-element array. getDisabledColor takes the disabled color from a stateful color
 * list, or otherwise fades the plain theme color by the theme's disabledAlpha.
 */
package app.core;

import androidx.appcompat.widget.TintTypedArray;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeUtils {
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();
    public static final int[] disabledState = {-16842910};
    public static final int[] focusedState = {16842908};
    public static final int[] pressedState = {16842919};
    public static final int[] checkedState = {16842912};
    public static final int[] emptyState = new int[0];
    /**
     * Shared by both lookups, each of which writes its attribute into slot 0 just before obtaining
     * the styled array.
     */
    public static final int[] singleStateBuffer = new int[1];

    public static void checkWindowActionBar(Context context, View decorView) {
        TypedArray a = context.obtainStyledAttributes(StyleableResources.AppCompatTheme);
        try {
            if (!a.hasValue(StyleableResources.AppCompatTheme_windowActionBar)) {
                decorView.getClass().toString();
            }
        } finally {
            a.recycle();
        }
    }

    public static int getDisabledColor(Context context, int color) {
        ColorStateList stateList = getColorStateList(context, color);
        // A stateful list supplies its own disabled color and falls back to its default color.
        if (stateList != null && stateList.isStateful()) {
            return stateList.getColorForState(disabledState, stateList.getDefaultColor());
        } else {
            // One TypedValue is reused per thread to resolve disabledAlpha.
            ThreadLocal<TypedValue> threadLocal = typedValueCache;
            TypedValue value = threadLocal.get();
            if (value == null) {
                value = new TypedValue();
                threadLocal.set(value);
            }
            context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true);
            float disabledAlpha = value.getFloat();
            int themeColor = getThemeColor(context, color);
            // For example, theme alpha 255 with disabledAlpha 0.5 gives round(127.5), which is
            // 128, as the new alpha.
            return ColorUtils2.withAlpha(
                    themeColor, Math.round((float) Color.alpha(themeColor) * disabledAlpha));
        }
    }

    public static int getThemeColor(Context context, int attr) {
        int[] stateBuffer = singleStateBuffer;
        stateBuffer[0] = attr;
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, null, stateBuffer);
        try {
            // Returns 0 when the attribute holds no color; recycling in finally releases the array
            // even if the read throws.
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    public static ColorStateList getColorStateList(Context context, int attr) {
        int[] stateBuffer = singleStateBuffer;
        stateBuffer[0] = attr;
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, null, stateBuffer);
        try {
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }
}
