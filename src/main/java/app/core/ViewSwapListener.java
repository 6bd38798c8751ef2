/*
 * Transition listener that swaps views once a transition ends. It hides one view and makes each
 * view in a list visible, and it unregisters itself first.
 */
package app.core;

import android.view.View;

import androidx.transition.Transition;

import java.util.ArrayList;

public final class ViewSwapListener implements TransitionCallback {
    public final View hiddenView;
    public final ArrayList<View> shownViews;

    public ViewSwapListener(View view, ArrayList<View> arrayList) {
        this.hiddenView = view;
        this.shownViews = arrayList;
    }

    @Override
    public void onTransitionCancel() {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // Removing itself first means a reused or restarted transition does not run the swap
        // again.
        transition.removeListener(this);
        // The other transition callbacks do nothing.
        this.hiddenView.setVisibility(View.GONE);
        // The size is read once, so views added to the list during the loop are not shown.
        int size = this.shownViews.size();
        for (int i = 0; i < size; i++) {
            this.shownViews.get(i).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTransitionPause() {
    }

    @Override
    public void onTransitionResume() {
    }

    @Override
    public void onTransitionStart() {
    }
}
