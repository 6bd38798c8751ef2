package app.core;

import android.view.WindowInsets;

/**
 * Insets of the newer platform levels; a step of the insets hierarchy between the stable-insets
 * level and the API 30 one, which adds nothing of its own.
 */
public class WindowInsetsImpl extends StableInsetsWindowInsets {
    public WindowInsetsImpl(WindowInsetsCompat compat, WindowInsets windowInsets) {
        super(compat, windowInsets);
    }
}
