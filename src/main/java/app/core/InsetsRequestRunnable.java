package app.core;

import android.view.View;

/**
 * Asks a view for a new pass of window insets once it is attached, so its insets listener runs.
 */
public final class InsetsRequestRunnable implements Runnable {
    public final View view;
    public final int kind;

    public InsetsRequestRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        view.requestApplyInsets();
    }
}
