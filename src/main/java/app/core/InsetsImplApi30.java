package app.core;

import android.view.WindowInsets;

/**
 * Insets of API 30 on, where the platform says which kinds of insets are visible.
 */
public class InsetsImplApi30 extends InsetsApi30Compat {
    public static final WindowInsetsCompat CONSUMED_INSETS = WindowInsetsCompat.fromView(WindowInsets.CONSUMED, null);

    public InsetsImplApi30(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }

    /**
     * The type bits are the platform's (status bars 1, navigation bars 2, ... display cutout 128).
     */
    @Override
    public boolean isVisible(int type) {
        return platformInsets.isVisible(type);
    }
}
