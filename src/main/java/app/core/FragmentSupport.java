package app.core;

import androidx.fragment.app.Fragment;

/**
 * A fragment strict-mode violation: names the fragment that broke the policy.
 */
public abstract class FragmentSupport extends RuntimeException {
    public final Fragment fragment;

    public FragmentSupport(Fragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }
}
