package app.core;

import android.view.View;

/**
 * Tells whether a view is being held rather than tapped.
 */
public interface ClickGuard {
    boolean isHeld(View view);
}
