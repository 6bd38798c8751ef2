package app.core;

import android.content.Context;
import android.view.WindowInsets;
import android.view.WindowManager;

public final class WindowInsetsProvider {
    public static final WindowInsetsProvider INSTANCE = new WindowInsetsProvider();

    /**
     * Reads the insets from the current window metrics of the context's WindowManager.
     * getCurrentWindowMetrics needs API 30 or later.
     */
    public final li3 getWindowInsets2(Context context) {
        j32.p(context, "context");
        Object systemService = context.getSystemService(WindowManager.class);
        WindowManager windowManager = (WindowManager) systemService;
        WindowInsets windowInsets = windowManager.getCurrentWindowMetrics().getWindowInsets();
        j32.o(windowInsets, "context.getSystemService…indowMetrics.windowInsets");
        return li3.h(windowInsets, null);
    }
}
