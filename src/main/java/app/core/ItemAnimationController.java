package app.core;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;

/**
 * An item animator that tracks its running move animations.
 */
public abstract class ItemAnimationController extends SimpleItemAnimator {
    public final ArrayList<RecyclerView.ViewHolder> moveAnimations = new ArrayList<>();

    /**
     * Tells the listeners once no animation is left running.
     */
    public final void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }
}
