/*
 * Removes a global-layout listener from the given ViewTreeObserver through one static call.
 */
package app.core;

import android.view.ViewTreeObserver;

public abstract class LayoutListeners {
    public static void removeLayoutListener(ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener);
    }
}
