/*
 * Records a retain-instance access on a fragment. The message says "set" when i is 1 and "get" for
 * any other value, so i = 0 reports a get. checkFragment rejects a null fragment before the super
 * constructor receives it.
 */
package app.core;

import androidx.fragment.app.Fragment;

public final class RetainInstanceViolation extends FragmentActionBase {
    public RetainInstanceViolation(Fragment fragment, int i) {
        super(0, checkFragment(fragment), i != 1
                ? "Attempting to get retain instance for fragment " + fragment
                : "Attempting to set retain instance for fragment " + fragment);
    }

    private static Fragment checkFragment(Fragment fragment) {
        Preconditions.checkNotNullParameter(fragment, "fragment");
        return fragment;
    }
}
