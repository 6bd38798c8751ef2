package app.core;

import android.view.View;

/**
 * An action to be posted again on a view a little later.
 */
public final class DelayedRepost {
    public final View target;
    public final Runnable action;

    public DelayedRepost(View target, Runnable action) {
        this.target = target;
        this.action = action;
    }
}
