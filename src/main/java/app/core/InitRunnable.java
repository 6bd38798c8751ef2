/*
 * Checks, in the member selector, each contact whose id the caller passed as preselected, then
 * refreshes the list and the confirm and select-all labels. syncContactsFromAdapter runs before
 * the loop, which then reads allContacts and adds to checkedContacts.
 */
package app.core;

import com.meldero.maiyou.workbench.common.GroupMemberSelectorActivity;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;

/**
 * Runs once the member selector's list is laid out: checks the members the caller passed as
 * already selected.
 */
public final class InitRunnable implements Runnable {
    public final GroupMemberSelectorActivity activity;
    public final int kind;

    public InitRunnable(GroupMemberSelectorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // With no preselected ids there is nothing to check, and the list and labels are left as
        // they are.
        if (activity.selectedMembers == null || activity.selectedMembers.isEmpty()) {
            return;
        }
        activity.syncContactsFromAdapter();
        for (ContactItemBean contact : activity.allContacts) {
            // The checkedContacts test keeps a contact that is already checked from being added a
            // second time.
            if (contact != null && activity.selectedMembers.contains(contact.getId()) && !activity.checkedContacts.contains(contact)) {
                contact.setSelected(true);
                activity.checkedContacts.add(contact);
            }
        }
        // With no adapter there is nothing to redraw, but the labels are still updated.
        if (activity.contactListView.getAdapter() != null) {
            activity.contactListView.getAdapter().notifyDataSetChanged();
        }
        activity.updateConfirmText();
        activity.updateSelectAllTitle();
    }
}
