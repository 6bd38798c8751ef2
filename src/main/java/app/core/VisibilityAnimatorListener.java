/*
 * Sets a view's visibility around an animation. A showing animation makes the view visible as it
 * starts, and a hiding one makes it invisible only after it ends, so the view can be seen for the
 * whole animation.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final boolean show;
    public final View view;

    public @Override void onAnimationEnd(Animator animator ) {
      if(!show) {
         view.setVisibility(View.INVISIBLE);
      }

   }

    public @Override void onAnimationStart(Animator animator ) {
      if(show) {
         view.setVisibility(View.VISIBLE);
      }

   }

    public VisibilityAnimatorListener(boolean show,View view )  {
      
         this.show = show;
         this.view = view;
      }
}
