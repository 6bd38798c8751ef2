package app.core;

import android.view.Window;

/**
 * Static wrapper for Window.setDecorFitsSystemWindows. Passing false lets content lay out behind
 * the system bars.
 */
public abstract class WindowCompatHelper {
    public static void setDecorFits(Window window, boolean z) {
        window.setDecorFitsSystemWindows(z);
    }
}
