/*
 * Handles the member selector's buttons by kind. Select-all toggles between all and none, keeping
 * each contact's selected mark and the activity's checkedContacts list in step. It then refreshes
 * the list and the title and confirm texts. Confirm returns the ids in checkedContacts to the
 * caller with RESULT_OK.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.meldero.maiyou.workbench.common.GroupMemberSelectorActivity;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;

import java.util.ArrayList;

/**
 * Buttons of the member selector: kind 0 closes it, 1 selects every loaded member (or none when
 * all are selected), anything else returns the selected member ids as "result_members".
 */
public final class ActivityClickListener2 implements View.OnClickListener {
    public final GroupMemberSelectorActivity activity;
    public final int kind;

    public ActivityClickListener2(GroupMemberSelectorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1: {
                // When the activity's list is still empty, it is filled through
                // syncContactsFromAdapter first, so the toggle has contacts to act on.
                if (activity.allContacts.isEmpty()) {
                    activity.syncContactsFromAdapter();
                }
                // Comparing the sizes decides the direction: with 5 loaded and 5 checked all are
                // cleared, and with 5 loaded and 3 checked all become selected.
                boolean selectAll = activity.checkedContacts.size() != activity.allContacts.size();
                activity.checkedContacts.clear();
                for (ContactItemBean contact : activity.allContacts) {
                    // Null entries are skipped, so they are neither marked nor added as checked.
                    if (contact == null) {
                        continue;
                    }
                    contact.setSelected(selectAll);
                    if (selectAll) {
                        activity.checkedContacts.add(contact);
                    }
                }
                if (activity.contactListView.getAdapter() != null) {
                    activity.contactListView.getAdapter().notifyDataSetChanged();
                }
                activity.updateSelectAllTitle();
                activity.updateConfirmText();
                return;
            }
            default: {
                ArrayList<String> ids = new ArrayList<>();
                for (ContactItemBean contact : activity.checkedContacts) {
                    ids.add(contact.getId());
                }
                Intent result = new Intent();
                result.putStringArrayListExtra("result_members", ids);
                activity.setResult(Activity.RESULT_OK, result);
                activity.finish();
            }
        }
    }
}
