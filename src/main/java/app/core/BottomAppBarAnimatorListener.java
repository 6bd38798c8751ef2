package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * One listener class serves several bottom bar animations, and kind picks the behaviour. Kinds 1
 * and 2 change state only when the animation ends.
 */
public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {

    public final int kind;
    public final BottomAppBar bar;

    public BottomAppBarAnimatorListener(BottomAppBar bar, int i) {
        this.kind = i;
        this.bar = bar;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        int i = kind;
        BottomAppBar bar = this.bar;
        switch (i) {
            case 1:
                int i2 = BottomAppBar.as;
                bar.getClass();
                bar.ab = null;
                return;
            case 2:
                int i3 = BottomAppBar.as;
                bar.getClass();
                // Clearing ak here lets a later kind 0 start call D again.
                bar.ak = false;
                bar.ac = null;
                return;
            default:
                super.onAnimationEnd(animation);
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int i = kind;
        BottomAppBar bar = this.bar;
        switch (i) {
            case 0:
                // The start is skipped while ak is true; only the end of a kind 2 animation resets
                // it.
                if (!bar.ak) {
                    bar.D(bar.ad, bar.al);
                    return;
                }
                return;
            case 1:
                int i3 = BottomAppBar.as;
                bar.getClass();
                return;
            case 2:
                int i4 = BottomAppBar.as;
                bar.getClass();
                return;
            default:
                // The default kind forwards the start to aq, then moves the fab, if present, to
                // the offset from BottomAppBar.u.
                bar.aq.onAnimationStart(animator);
                FloatingActionButton fabU = bar.z();
                if (fabU != null) {
                    fabU.setTranslationX(BottomAppBar.u(bar));
                    return;
                }
                return;
        }
    }
}
