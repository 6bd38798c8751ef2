package app.core;

import androidx.fragment.app.Fragment;

/**
 * A pending change of a fragment's state in its container, such as showing or removing it.
 */
public class FragmentStateChange {
    public final Fragment fragment;
    /** The state the fragment's view is brought to when the change ends. */
    public FragmentViewState targetState;

    public FragmentStateChange(Fragment fragment) {
        this.fragment = fragment;
    }
}
