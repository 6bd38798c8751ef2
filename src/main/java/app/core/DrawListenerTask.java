package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs an action at the view's next draw, once: a listener can't be removed while a draw runs, so
 * its removal is posted (TaskRunnable2's last kind).
 */
public final class DrawListenerTask implements ViewTreeObserver.OnDrawListener {
    public final View view;
    public final Runnable action;
    public boolean drawn;

    public DrawListenerTask(View view, Runnable action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public final void onDraw() {
        if (drawn) {
            return;
        }
        drawn = true;
        action.run();
        view.post(new TaskRunnable2(this, 23));
    }
}
