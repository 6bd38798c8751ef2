/*
 * Sends both typing and submitting to filterMembers, so the list narrows with each keystroke.
 */
package app.core;

import androidx.appcompat.widget.SearchView;

import com.meldero.maiyou.workbench.common.GroupMemberSelectorActivity;

/**
 * Filters the member list by the search text as it is typed or submitted.
 */
public final class MemberQueryListener implements SearchView.OnQueryTextListener {
    public final GroupMemberSelectorActivity activity;
    public final int kind;

    public MemberQueryListener(GroupMemberSelectorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Returning true tells SearchView the query was handled, so it takes no default action on
        // submit.
        activity.filterMembers(query);
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        activity.filterMembers(newText);
        return true;
    }
}
