/*
 * Runnable that acts on a fragment's transitions, with mode choosing the action. Mode 0 starts the
 * fragment's postponed enter transition. Any other mode calls Fragment's non-public
 * callStartTransitionListener with false through HiddenCalls, passing the method name, its boolean
 * parameter type and the argument.
 */
package app.core;

import androidx.fragment.app.Fragment;

public final class FragmentTransitionRunner implements Runnable {
    public final int mode;
    public final Fragment fragment;

    public FragmentTransitionRunner(final Fragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                // The parameter-type array must match the target method's signature, or the
                // reflective lookup cannot find it.
                HiddenCalls.call(Fragment.class, this.fragment, "callStartTransitionListener", new Class<?>[]{boolean.class}, false);
                return;
            }
            case 0: {
                this.fragment.startPostponedEnterTransition();
                return;
            }
        }
    }
}
