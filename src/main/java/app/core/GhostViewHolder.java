/*
 * Hosts ghost views as a FrameLayout placed in a parent ViewGroup's overlay, with child clipping
 * off. The constructor tags the parent with this holder under ghost_view_holder, adds it to the
 * overlay and marks it attached. Adding a child after detach throws. When the last child goes, the
 * holder clears the tag, leaves the overlay and becomes detached, so later ghosts need a new
 * holder.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.ViewParent;
import android.widget.FrameLayout;
import androidx.transition.R;

import java.util.ArrayList;

public final class GhostViewHolder extends FrameLayout {
    public static final int DEFAULT_FLAG = 0;
    public final ViewGroup parentView;
    public boolean attached;

    public GhostViewHolder(ViewGroup parent) {
        super(parent.getContext());
        this.setClipChildren(false);
        this.parentView = parent;
        parent.setTag(R.id.ghost_view_holder, this);
        ViewGroupOverlay overlay = (ViewGroupOverlay) new AnimatorHolder(parent).overlay;
        overlay.add(this);
        this.attached = true;
    }

    /**
     * Recurses before adding, so the list runs from the outermost ViewGroup ancestor down to the
     * view. For root > a > view it yields [root, a, view].
     */
    public static void collectViewHierarchy(View view, ArrayList<View> outList) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            collectViewHierarchy((View) parent, outList);
        }
        outList.add(view);
    }

    @Override
    public final void onViewAdded(View child) {
        if (!this.attached) {
            throw new IllegalStateException("This GhostViewHolder is detached!");
        }
        super.onViewAdded(child);
    }

    @Override
    public final void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Detach this holder when its ghost view finishes (last child removed or holder is empty)
        if ((this.getChildCount() == 1 && this.getChildAt(0) == child)
                || this.getChildCount() == 0) {
            // Clearing the tag means later lookups on the parent no longer find this detached
            // holder.
            this.parentView.setTag(R.id.ghost_view_holder, null);
            ViewGroupOverlay overlay = (ViewGroupOverlay) new AnimatorHolder(this.parentView).overlay;
            overlay.remove(this);
            this.attached = false;
        }
    }
}
