package app.core;

import android.view.View;
import android.view.Window;

/**
 * Switches the status bar between light and normal styles by changing window flags and the decor
 * view's system UI visibility bits.
 */
public class StatusBarStyleHelper extends LegacyWindowController {
    @Override
    public final void setLightStatusBar(boolean z) {
        Window window = this.window;
        if (z) {
            // The light branch clears one window flag, adds another, and ORs bit 8192 into the
            // visibility.
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
            return;
        }
        View decorView2 = window.getDecorView();
        // -8193 is the complement of 8192, so this clears exactly the bit the light branch sets
        // and keeps the others. Window flags are left unchanged here.
        decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & -8193);
    }

    public StatusBarStyleHelper(Window window) {
        super(window);
    }
}
