package app.core;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Holds the bottom app bar that a shape change applies to.
 */
public final class BottomAppBarHolder {
    public BottomAppBar bottomAppBar;
}
