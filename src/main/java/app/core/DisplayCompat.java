/*
 * Static wrappers that build a DisplayCutout and a TracingConfig builder and set a window's cutout
 * layout mode; prepare and finish have empty bodies.
 */
package app.core;

import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.WindowManager;
import android.webkit.TracingConfig;

import java.util.List;

public abstract class DisplayCompat {
    public static void prepare() {
    }

    public static DisplayCutout createDisplayCutout(Rect safeInsets, List<Rect> boundingRects) {
        return new DisplayCutout(safeInsets, boundingRects);
    }

    public static TracingConfig.Builder createTracingConfigBuilder() {
        return new TracingConfig.Builder();
    }

    public static void finish() {
    }

    public static void setLayoutInDisplayCutoutMode( WindowManager.LayoutParams lp) {
        // Writes the fixed mode value 1 directly into the params; it takes effect once these
        // params are applied to a window.
        lp.layoutInDisplayCutoutMode = 1;
    }
}
