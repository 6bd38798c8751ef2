/*
 * Listens to one item's move animation. A cancel puts the translation back to zero on each axis
 * that was given a nonzero delta. The end callback detaches this listener and reports the holder
 * as finished. It then removes the holder from the controller's move list and asks the controller
 * to check whether all animations are done.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ItemAnimatorListener extends AnimatorListenerAdapter {
    public final ItemAnimationController controller;
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder holder;
    public final int translateX;
    public final View itemView;
    public final int translateY;
    public final ViewPropertyAnimator animation;

    public ItemAnimatorListener(ItemAnimationController controller, androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int translateX,
                                View itemView, int translateY, ViewPropertyAnimator animation) {
        this.controller = controller;
        this.holder = holder;
        this.translateX = translateX;
        this.itemView = itemView;
        this.translateY = translateY;
        this.animation = animation;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // An axis whose delta is 0 keeps whatever translation it has.
        if (translateX != 0) {
            itemView.setTranslationX(0);
        }
        if (translateY != 0) {
            itemView.setTranslationY(0);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The ViewPropertyAnimator is tied to the view, so clearing the listener stops later
        // animations on the same view from calling back into this object.
        animation.setListener(null);
        controller.dispatchAnimationFinished(holder);
        // The holder is removed before dispatchFinishedWhenDone runs, so that check no longer
        // counts it among the running moves.
        controller.moveAnimations.remove(holder);
        controller.dispatchFinishedWhenDone();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Nothing to dispatch when the animation starts.
    }
}
