package app.core;

import androidx.fragment.app.Fragment;

/**
 * Reported when a fragment is added again after it was removed under another id.
 */
public final class FragmentReuseViolation extends FragmentSupport {
    public final String previousFragmentId;

    public FragmentReuseViolation(Fragment fragment, String previousFragmentId) {
        super(fragment, "Attempting to reuse fragment " + fragment + " with previous ID " + previousFragmentId);
        this.previousFragmentId = previousFragmentId;
    }
}
