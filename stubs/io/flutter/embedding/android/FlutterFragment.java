package io.flutter.embedding.android;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the fragment that shows Flutter content. f is the id its Flutter view gets; c is
 * its delegate, which takes window focus changes; K() tells whether the fragment is still attached
 * and so should pass events on.
 */
public class FlutterFragment extends Fragment {
    public static final int f = View.generateViewId();

    public final Delegate c = new Delegate();

    public boolean K() {
        return isAdded();
    }

    /** Keeps the last window focus it was told of. */
    public static class Delegate {
        private boolean hasFocus;

        public void r(boolean hasFocus) {
            this.hasFocus = hasFocus;
        }
    }
}
