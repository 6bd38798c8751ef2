package app.core;

import android.view.View;
import android.view.ViewGroup;

/**
 * The state a fragment's view is brought to when a change of its state ends: taken out of its
 * parent, or left in the container visible, gone or invisible.
 */
public enum FragmentViewState {
    REMOVED,
    VISIBLE,
    GONE,
    INVISIBLE;

    /** Brings view to this state; a view to be shown that has no parent goes back into container. */
    public void applyTo(View view, ViewGroup container) {
        switch (this) {
            case REMOVED:
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
                break;
            case VISIBLE:
                if (view.getParent() == null) {
                    container.addView(view);
                }
                view.setVisibility(View.VISIBLE);
                break;
            case GONE:
                view.setVisibility(View.GONE);
                break;
            default:
                view.setVisibility(View.INVISIBLE);
        }
    }
}
