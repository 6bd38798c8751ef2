/*
 * Adds display-cutout access on top of the stable-insets level, reading the wrapped platform
 * insets.
 */
package app.core;

import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Insets of API 28 on: adds the display cutout.
 */
public class InsetsImplApi28 extends StableInsetsWindowInsets {
    public InsetsImplApi28(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }

    @Override
    public DisplayCutoutWrapper displayCutout() {
        DisplayCutout cutout = platformInsets.getDisplayCutout();
        // A null platform cutout gives null rather than an empty wrapper.
        return cutout == null ? null : new DisplayCutoutWrapper(cutout);
    }

    @Override
    public WindowInsetsCompat consumeCutout() {
        // The cutout-consumed platform insets are wrapped as a new compat object with no view.
        return WindowInsetsCompat.fromView(platformInsets.consumeDisplayCutout(), null);
    }
}
