package app.core;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class FragmentPopCondition implements PopCondition {
    public final FragmentManager fragmentManager;
    public final int popFlags;
    public final int popId;

    /**
     * popFlags is always 1 for this condition.
     */
    public FragmentPopCondition(FragmentManager manager, int i) {
        this.fragmentManager = manager;
        this.popId = i;
        this.popFlags = 1;
    }

    @Override // app.core.PopCondition
    public final boolean canPop(ArrayList arrayList, ArrayList arrayList2) {
        // If z is set and popId is negative, a true result from U() on z's child manager blocks
        // the pop.
        if (this.fragmentManager.z != null && this.popId < 0 && this.fragmentManager.z.getChildFragmentManager().U()) {
            return false;
        }
        return this.fragmentManager.W(arrayList, arrayList2, this.popId, this.popFlags);
    }
}
