/*
 * One-shot pre-draw hook: once the view is laid out, it replays the expanded-state change of an
 * ExpandableBehavior for its widget. It does so only if the behavior's currentState still equals
 * the state that was expected when the listener was created.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.expandable.ExpandableWidget;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandableBehaviorPreDrawListener
implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View view;
    public final int expectedState;
    public final ExpandableWidget fab;

    @Override
    public final boolean onPreDraw() {
        View view = this.view;
        // Unregisters first, so the check runs on just one pre-draw pass.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior expandableBehavior = this.behavior;
        // currentState and onExpandedStateChange are reached through HiddenCalls; the final false
        // argument marks the change as not animated.
        if ((Integer) HiddenCalls.get(ExpandableBehavior.class, expandableBehavior, "currentState") == this.expectedState) {
            ExpandableWidget fab = this.fab;
            HiddenCalls.call(ExpandableBehavior.class, expandableBehavior, "onExpandedStateChange",
                    new Class<?>[]{View.class, View.class, boolean.class, boolean.class}, (View) fab, view, fab.isExpanded(), false);
        }
        // Returning false cancels this drawing pass.
        return false;
    }

    public ExpandableBehaviorPreDrawListener(ExpandableBehavior expandableBehavior, View view, int expectedState, ExpandableWidget fabHolder) {
        this.behavior = expandableBehavior;
        this.view = view;
        this.expectedState = expectedState;
        this.fab = fabHolder;
    }
}
