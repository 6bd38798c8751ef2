/*
 * Decides whether a back-stack pop by id should go ahead on a FragmentManager. A negative popId
 * first lets the primary navigation fragment's child manager try to pop. Otherwise, the manager's
 * non-public popBackStackState does the work, and its result is returned.
 */
package app.core;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class FragmentPopCondition implements PopCondition {
    public final FragmentManager fragmentManager;
    public final int popFlags;
    public final int popId;

    public FragmentPopCondition(FragmentManager manager, int i) {
        this.fragmentManager = manager;
        this.popId = i;
        // popFlags is fixed at 1 for every instance. Only the id varies.
        this.popFlags = 1;
    }

    @Override // app.core.PopCondition
    public final boolean canPop(ArrayList arrayList, ArrayList arrayList2) {
        // If a primary navigation fragment is set and popId is negative, a pop of that fragment's
        // child manager blocks this pop.
        if (this.fragmentManager.getPrimaryNavigationFragment() != null && this.popId < 0
                && this.fragmentManager.getPrimaryNavigationFragment().getChildFragmentManager().popBackStackImmediate()) {
            return false;
        }
        // popBackStackState is invoked by reflection with a null name, popId and popFlags. The two
        // lists are passed through to it, and its Boolean result is unboxed as the answer.
        return (Boolean) HiddenCalls.call(FragmentManager.class, this.fragmentManager, "popBackStackState",
                new Class<?>[]{ArrayList.class, ArrayList.class, String.class, int.class, int.class},
                arrayList, arrayList2, null, this.popId, this.popFlags);
    }
}
