/*
 * Listens for the end of a view animation inside a fragment container. It then finishes the
 * container's transition for that view and, when the flag is set, applies the change's target
 * state to it.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

public final class TransitionEndListener extends AnimatorListenerAdapter {
    public final ViewGroup container;
    public final View animatingView;
    public final boolean animating;
    public final FragmentStateChange stateChange;
    public final androidx.fragment.app.d effect;

    public TransitionEndListener(ViewGroup viewGroup, View view, boolean z, FragmentStateChange av, androidx.fragment.app.d fVar) {
        this.container = viewGroup;
        this.animatingView = view;
        this.animating = z;
        this.stateChange = av;
        this.effect = fVar;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Releases the view that startViewTransition kept in the container, so a removal made
        // during the animation takes effect before the state is applied.
        this.container.endViewTransition(this.animatingView);
        if (this.animating) {
            this.stateChange.targetState.applyTo(this.animatingView, this.container);
        }
        androidx.fragment.app.d v = this.effect;
        v.d.b.d(v);
        if ((Boolean) HiddenCalls.call(androidx.fragment.app.FragmentManager.class, null, "isLoggingEnabled", new Class[]{int.class}, 2)) {
            Objects.toString(this.stateChange);
        }
    }
}
