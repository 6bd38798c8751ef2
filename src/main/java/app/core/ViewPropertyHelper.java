/*
 * Routes view property changes to one implementation chosen when the class loads:
 * ModernViewPropertyImpl on API 29 and above, ViewPropertyImpl otherwise.
 */
package app.core;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewPropertyHelper {

    public static final MultiProperty TRANSLATION_ALPHA =
            new MultiProperty("translationAlpha", 8, Float.class);

    public static final MultiProperty CLIP_BOUNDS = new MultiProperty("clipBounds", 9, Rect.class);

    public static ViewPropertyImpl impl;

    static {
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new ModernViewPropertyImpl();
        } else {
            impl = new ViewPropertyImpl();
        }
    }


    /**
     * Each setter forwards its arguments unchanged to impl.
     */
    public static void setImportance(int importance,  View view) {
        impl.setImportance(importance, view);
    }

    public static void setTranslationAlpha( View view, float alpha) {
        impl.setTranslationAlpha(view, alpha);

    }

    public static  void setClipBounds( View view, int left, int top, int right, int bottom) {
        impl.setClipBounds(view, left, top, right, bottom);
    }
}
