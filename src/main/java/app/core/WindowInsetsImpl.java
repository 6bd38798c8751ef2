package app.core;

import android.view.WindowInsets;

/**
 * Insets of the newer platform levels; a step of the insets hierarchy between the cutout
 * level and the API 30 one, which adds nothing of its own.
 */
public class WindowInsetsImpl extends InsetsImplApi28 {
    public WindowInsetsImpl(WindowInsetsCompat compat, WindowInsets windowInsets) {
        super(compat, windowInsets);
    }
}
