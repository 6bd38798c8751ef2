/*
 * Handles the three buttons of the hosts editor, chosen by the kind each instance is built with.
 * The picker button hands the editor's current selection to the member selector. The save button
 * sends every selected account as the round's hostTxAccounts field, and HostsRoundCallback with
 * kind 1 handles the outcome.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.meldero.maiyou.workbench.clockIn.EditHostsActivity;
import com.meldero.maiyou.workbench.common.GroupMemberSelectorActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Buttons of the hosts editor: kind 0 goes back (asking first when there are unsaved changes),
 * 1 picks members from the group (request code 1001), anything else saves the round.
 */
public final class HostsClickListener implements View.OnClickListener {
    public final EditHostsActivity activity;
    public final int kind;

    public HostsClickListener(EditHostsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Goes through the activity's own back handling rather than finish(), so any
                // prompt it shows applies to this button too.
                activity.onBackPressed();
                return;
            case 1: {
                Intent intent = new Intent(activity, GroupMemberSelectorActivity.class);
                intent.putExtra("group_id", activity.groupId);
                ArrayList<String> selected = new ArrayList<>();
                for (HostEntry host : (List<HostEntry>) activity.selectedHosts) {
                    // Mock and unresolved entries are left out, so only resolved, real members
                    // arrive preselected in the picker.
                    if (!host.mock && !host.unresolved) {
                        selected.add(host.userId);
                    }
                }
                // The extra is left out, rather than sent empty, when no entry qualifies.
                if (!selected.isEmpty()) {
                    intent.putStringArrayListExtra("selected_members", selected);
                }
                // The picked members come back to the activity's onActivityResult under request
                // code 1001.
                activity.startActivityForResult(intent, 1001);
                return;
            }
            default: {
                String field = "hostTxAccounts";
                List<String> value = new ArrayList<>();
                // Unlike the picker, the saved list keeps every entry, mock and unresolved ones
                // included, in list order.
                for (HostEntry host : (List<HostEntry>) activity.selectedHosts) {
                    value.add(host.userId);
                }
                // Disabling the button before the request stops a second tap from sending a
                // duplicate save.
                activity.saveButton.setEnabled(false);
                activity.saveButton.setText("保存中...");
                AppContainer.getInstance(activity).workbenchApi.updateClockInDetail(activity.groupId, activity.roundNum, field, value, new HostsRoundCallback(activity, 1));
            }
        }
    }
}
