package app.core;

import androidx.fragment.app.Fragment;

/**
 * A pending change of a fragment's state in its container, such as showing or removing it.
 */
public class FragmentStateChange {
    public final Fragment fragment;

    public FragmentStateChange(Fragment fragment) {
        this.fragment = fragment;
    }
}
