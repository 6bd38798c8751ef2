/*
 * Exposes a ViewConfiguration's scaled vertical and horizontal scroll factors through static
 * helpers that simply delegate to the given configuration.
 */
package app.core;

import android.view.ViewConfiguration;

public abstract class ScrollFactors {
    public static float verticalScrollFactor(ViewConfiguration config) {
        return config.getScaledVerticalScrollFactor();
    }

    public static float horizontalScrollFactor(ViewConfiguration config) {
        return config.getScaledHorizontalScrollFactor();
    }
}
