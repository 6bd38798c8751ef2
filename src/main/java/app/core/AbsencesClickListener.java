/*
 * Handles the three buttons of the absences editor by kind. Back goes through the activity's own
 * back handling. The picker sends the current absent ids so they show as preselected. Save turns
 * the adapter's absent members into a list of txAccount maps and sends it to the workbench API.
 * The save button is disabled before the request, and AbsencesRoundCallback with kind 1 re-enables
 * it on failure or closes the screen on success.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.meldero.maiyou.workbench.clockIn.EditAbsencesActivity;
import com.meldero.maiyou.workbench.common.GroupMemberSelectorActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Buttons of the absences editor: kind 0 goes back (asking first when there are unsaved changes),
 * 1 picks members from the group (request code 1003), anything else saves the round.
 */
public final class AbsencesClickListener implements View.OnClickListener {
    public final EditAbsencesActivity activity;
    public final int kind;

    public AbsencesClickListener(EditAbsencesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                return;
            case 1: {
                Intent intent = new Intent(activity, GroupMemberSelectorActivity.class);
                intent.putExtra("group_id", activity.groupId);
                ArrayList<String> selected = new ArrayList<>();
                for (AbsenceMember member : activity.adapter.absences) {
                    selected.add(member.userId);
                }
                // When nobody is absent, the preselection extra is left out entirely rather than
                // sent empty.
                if (!selected.isEmpty()) {
                    intent.putStringArrayListExtra("selected_members", selected);
                }
                activity.startActivityForResult(intent, 1003);
                return;
            }
            default: {
                String field = "absences";
                List<Map<String, String>> value = new ArrayList<>();
                for (AbsenceMember member : activity.adapter.absences) {
                    Map<String, String> account = new HashMap<>();
                    account.put("txAccount", member.userId);
                    value.add(account);
                }
                // Disabling before the request stops a second tap from sending a duplicate save
                // while the first is still pending.
                activity.saveButton.setEnabled(false);
                activity.saveButton.setText("保存中...");
                AppContainer.getInstance(activity).workbenchApi.updateClockInDetail(activity.groupId, activity.roundNum, field, value, new AbsencesRoundCallback(activity, 1));
            }
        }
    }
}
