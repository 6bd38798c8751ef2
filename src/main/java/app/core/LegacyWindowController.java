package app.core;

import android.view.Window;

/**
 * Sets the system bar styles of a window through its flags, for releases before window insets
 * controllers.
 */
public abstract class LegacyWindowController {
    public final Window window;

    public LegacyWindowController(Window window) {
        this.window = window;
    }

    /**
     * Dark status bar icons (light bar) when true.
     */
    public abstract void setLightStatusBar(boolean light);
}
