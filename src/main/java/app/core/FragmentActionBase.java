/*
 * Passes the fragment and trigger string to FragmentSupport; the uid argument is not stored.
 */
package app.core;

import androidx.fragment.app.Fragment;

public abstract class FragmentActionBase extends FragmentSupport {

    public FragmentActionBase(int uid, Fragment fragment, String implicitTrigger) {
        super(fragment, implicitTrigger);
    }
}
