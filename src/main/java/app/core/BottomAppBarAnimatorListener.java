/*
 * Animator listener for a BottomAppBar that reaches the bar's private members by name through
 * HiddenCalls, with its behaviour picked by the kind given at construction. Kinds 1 and 2 null the
 * bar's stored mode or menu animator when that animation ends. Kind 0 replays the menu animation
 * on start, using the bar's current alignment mode and attachment flag. Any other kind relays the
 * start to the bar's own fab listener and then positions the fab.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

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
                // getClass() here only acts as a null check on the bar before the reflective
                // write.
                bar.getClass();
                HiddenCalls.set(BottomAppBar.class, bar, "modeAnimator", null);
                return;
            case 2:
                bar.getClass();
                HiddenCalls.set(BottomAppBar.class, bar, "menuAnimator", null);
                return;
            default:
                // Kind 0 and the default kind take no action at the end beyond the adapter's own
                // default.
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
                // Material 1.2.1 keeps no flag that skips this while the menu moves with the fab.
                HiddenCalls.call(BottomAppBar.class, bar, "maybeAnimateMenuView", new Class[]{int.class, boolean.class}, HiddenCalls.get(BottomAppBar.class, bar, "fabAlignmentMode"), HiddenCalls.get(BottomAppBar.class, bar, "fabAttached"));
                return;
            case 1:
                // Kinds 1 and 2 only null-check the bar on start; their work happens at the end.
                bar.getClass();
                return;
            case 2:
                bar.getClass();
                return;
            default:
                // The default kind forwards the start to the bar's fab listener, then moves the fab, if present, to
                // the bar's fab offset.
                ((Animator.AnimatorListener) HiddenCalls.get(BottomAppBar.class, bar, "fabAnimationListener")).onAnimationStart(animator);
                FloatingActionButton fabU = (FloatingActionButton) HiddenCalls.call(BottomAppBar.class, bar, "findDependentFab", new Class[0]);
                // With no dependent fab found there is nothing to move, so the relay to the fab
                // listener is the only effect.
                if (fabU != null) {
                    // The reflective call returns a boxed Float, which is unboxed for
                    // setTranslationX.
                    fabU.setTranslationX((Float) HiddenCalls.call(BottomAppBar.class, bar, "getFabTranslationX", new Class[0]));
                    return;
                }
                return;
        }
    }
}
