package app.core;

import android.view.View;

/**
 * A step posted to a view, chosen by mode: 1 makes the view clickable again once a drag on its
 * handle is over; 25 rounds the corners of the laid-out view.
 */
public final class ViewRunnable implements Runnable {
    public final View view;
    public final int mode;

    public ViewRunnable(View view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 1) {
            view.setClickable(true);
            return;
        }
        // Needs a laid-out view, because width and height read 0 before layout.
        view.setOutlineProvider(new AvatarOutlineProvider(view, view.getWidth(), view.getHeight(), mode));
        view.setClipToOutline(true);
    }
}
