/*
 * A singleton that reads the current window's insets from the WindowManager's current window
 * metrics and wraps them in WindowInsetsCompat.
 */
package app.core;

import android.content.Context;
import android.view.WindowInsets;
import android.view.WindowManager;

public final class WindowInsetsProvider {
    public static final WindowInsetsProvider INSTANCE = new WindowInsetsProvider();

    public final WindowInsetsCompat getWindowInsets2(Context context) {
        Preconditions.p(context, "context");
        Object systemService = context.getSystemService(WindowManager.class);
        WindowManager windowManager = (WindowManager) systemService;
        // getCurrentWindowMetrics exists only from API level 30, so this path needs a device at
        // that level or later.
        WindowInsets windowInsets = windowManager.getCurrentWindowMetrics().getWindowInsets();
        Preconditions.o(windowInsets, "context.getSystemService…indowMetrics.windowInsets");
        return WindowInsetsCompat.fromView(windowInsets, null);
    }
}
