/*
 * Wraps platform WindowInsets and answers the base helper's inset queries from it. System window
 * insets are read from the platform once and cached, and setSystemInsets can replace them.
 * Gesture, mandatory gesture and tappable insets all fall back to them, stable insets are NONE,
 * and both consume calls return the helper's consumed value. The final overrides route the
 * helper's getters through the overridable get methods, so a later level changes one value by
 * overriding only its get method.
 */
package app.core;

import android.view.WindowInsets;

/**
 * Insets backed by the platform's WindowInsets: system window insets, roundness and the
 * per-kind insets that the levels above refine. The base helper's getters read these.
 */
public class InsetsImplWithPlatform extends WindowInsetsHelper {
    public final WindowInsets platformInsets;
    public InsetsCompat systemWindowInsets;

    public InsetsImplWithPlatform(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host);
        this.platformInsets = platformInsets;
    }

    @Override
    public InsetsCompat systemInsets() {
        // Built on first call; a value given to setSystemInsets is returned instead, and setting
        // null makes the next call read the platform again.
        if (systemWindowInsets == null) {
            systemWindowInsets = InsetsCompat.of(platformInsets.getSystemWindowInsetLeft(),
                    platformInsets.getSystemWindowInsetTop(),
                    platformInsets.getSystemWindowInsetRight(),
                    platformInsets.getSystemWindowInsetBottom());
        }
        return systemWindowInsets;
    }

    @Override
    public void setSystemInsets(InsetsCompat insets) {
        systemWindowInsets = insets;
    }

    @Override
    public boolean isRound() {
        return platformInsets.isRound();
    }

    public WindowInsetsCompat consumeStableInsets() {
        return consumed;
    }

    public WindowInsetsCompat consumeSystemWindowInsets() {
        return consumed;
    }

    public InsetsCompat getStableInsets() {
        return InsetsCompat.NONE;
    }

    /**
     * Ignored at this level, so getStableInsets stays NONE.
     */
    public void setStableInsets(InsetsCompat insets) {
    }

    public InsetsCompat getSystemGestureInsets() {
        return systemInsets();
    }

    public InsetsCompat getMandatorySystemGestureInsets() {
        return systemInsets();
    }

    public InsetsCompat getTappableElementInsets() {
        return systemInsets();
    }

    @Override
    public final InsetsCompat stableInsets() {
        return getStableInsets();
    }

    @Override
    public final InsetsCompat systemGestureInsets() {
        return getSystemGestureInsets();
    }

    @Override
    public final InsetsCompat mandatorySystemGestureInsets() {
        return getMandatorySystemGestureInsets();
    }

    @Override
    public final InsetsCompat tappableElementInsets() {
        return getTappableElementInsets();
    }
}
