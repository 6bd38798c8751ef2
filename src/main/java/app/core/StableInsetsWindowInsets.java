/*
 * Wraps a platform WindowInsets in the compat insets layer and caches its stable insets in a
 * field.
 */
package app.core;

import android.view.WindowInsets;

/**
 * Wraps the platform insets held in platformInsets and caches the stable insets.
 */
public class StableInsetsWindowInsets extends InsetsImplWithPlatform {
    public InsetsCompat stableInsets = null;

    public StableInsetsWindowInsets(WindowInsetsCompat insets, WindowInsets origin) {
        super(insets, origin);
    }

    @Override
    public WindowInsetsCompat consumeStableInsets() {
        // Each consume call returns a new compat wrapper around the platform's consumed copy, and
        // this object's cached stableInsets is left as it was.
        return WindowInsetsCompat.fromView(this.platformInsets.consumeStableInsets(), null);
    }

    @Override
    public WindowInsetsCompat consumeSystemWindowInsets() {
        return WindowInsetsCompat.fromView(this.platformInsets.consumeSystemWindowInsets(), null);
    }

    @Override
    public final InsetsCompat getStableInsets() {
        // Computed from the platform values on the first call and reused afterwards.
        // setStableInsets can replace the cached value, and setting it to null makes the next call
        // read the platform values again.
        if (stableInsets == null) {
            final WindowInsets windowInsets = this.platformInsets;
            stableInsets = InsetsCompat.of(windowInsets.getStableInsetLeft(),
                    windowInsets.getStableInsetTop(),
                    windowInsets.getStableInsetRight(),
                    windowInsets.getStableInsetBottom());
        }
        return stableInsets;
    }

    @Override
    public boolean isConsumed() {
        return this.platformInsets.isConsumed();
    }

    @Override
    public void setStableInsets(InsetsCompat stableInsets) {
        this.stableInsets = stableInsets;
    }

}
