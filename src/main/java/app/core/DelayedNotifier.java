/*
 * Runs, whatever its kind, the same refresh: it hands the activity's checked contacts to the
 * selected-members adapter, redraws it and updates the confirm text. It then calls
 * notifyDataSetChanged on the target object by reflection. Both switch branches do identical work.
 */
package app.core;

import com.meldero.maiyou.workbench.common.GroupMemberSelectorActivity;

public final class DelayedNotifier implements Runnable {
    public final int kind;
    public final GroupMemberSelectorActivity activity;
    public final Object target;

    public DelayedNotifier(GroupMemberSelectorActivity activity, Object target, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        GroupMemberSelectorActivity activity = this.activity;
        Object target = this.target;
        switch (kind) {
            case 0:
                ContactMemberAdapter selectedAdapter = activity.selectedAdapter;
                // The adapter gets the activity's own list reference, not a copy, so later changes
                // to checkedContacts appear on its next redraw.
                selectedAdapter.members = activity.checkedContacts;
                selectedAdapter.notifyDataSetChanged();
                activity.updateConfirmText();
                try {
                    // The target has no static type here, so its public no-argument
                    // notifyDataSetChanged is looked up by name. A null target, a missing method
                    // or a throwing call is swallowed after the earlier steps have already run.
                    target.getClass()
                            .getMethod("notifyDataSetChanged")
                            .invoke(target);
                } catch (Exception e) {
                    // Ignore
                }
                break;
            default:
                ContactMemberAdapter selectedAdapter1 = activity.selectedAdapter;
                selectedAdapter1.members = activity.checkedContacts;
                selectedAdapter1.notifyDataSetChanged();
                activity.updateConfirmText();
                try {
                    target.getClass()
                            .getMethod("notifyDataSetChanged")
                            .invoke(target);
                } catch (Exception e) {
                    // Ignore
                }
                break;
        }
    }
}
