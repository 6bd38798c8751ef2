/*
 * Handles the mic-slot claims editor's buttons by kind. The picker preselects the singers of slots
 * that are neither locked nor missing their member. Save maps every slot, whatever its state, to a
 * claim with its account, value, type, label, two flags and queue index. It then posts the list as
 * the round's micSlotClaims field through the workbench API, and EditMicSlotClaimsCallback with
 * kind 1 handles the answer.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.meldero.maiyou.workbench.clockIn.EditMicSlotClaimsActivity;
import com.meldero.maiyou.workbench.common.GroupMemberSelectorActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Buttons of the mic-slot claims editor: kind 0 goes back (asking first when there are unsaved
 * changes), 1 picks the singers from the group (request code 1002), anything else saves the
 * round's claims.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final EditMicSlotClaimsActivity activity;
    public final int kind;

    public ActionClickListener(EditMicSlotClaimsActivity activity, int kind) {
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
                ArrayList<String> selected = new ArrayList<>();
                for (SlotItem slot : (List<SlotItem>) activity.slots) {
                    // Locked slots, slots whose member is missing and accounts with the [[mock]]
                    // prefix are not offered as selected; for example, three slots of which one is
                    // locked give at most two ids.
                    if (!slot.locked && !slot.missingMember && !slot.userId.startsWith("[[mock]]")) {
                        selected.add(slot.userId);
                    }
                }
                Intent intent = new Intent(activity, GroupMemberSelectorActivity.class);
                intent.putExtra("group_id", activity.groupId);
                if (!selected.isEmpty()) {
                    intent.putStringArrayListExtra("selected_members", selected);
                }
                activity.startActivityForResult(intent, 1002);
                return;
            }
            default: {
                List<Map<String, Object>> claims = new ArrayList<>();
                // Unlike the picker, the save keeps every slot, including locked ones and prefixed
                // accounts, so their claims are sent back too.
                for (SlotItem slot : (List<SlotItem>) activity.slots) {
                    Map<String, Object> claim = new HashMap<>();
                    claim.put("targetTxAccount", slot.userId);
                    claim.put("claim", slot.value);
                    claim.put("claimType", slot.claimType);
                    claim.put("displayClaim", slot.label);
                    claim.put("takeOutFlag", slot.primaryFlag);
                    claim.put("taskPassedFlag", slot.secondaryFlag);
                    claim.put("onQueueIndex", slot.slotIndex);
                    claims.add(claim);
                }
                // The button is disabled to stop a second save while this one is pending.
                activity.saveButton.setEnabled(false);
                AppContainer.getInstance(activity).workbenchApi.updateClockInDetail(activity.groupId, activity.roundNum, "micSlotClaims", claims, new EditMicSlotClaimsCallback(activity, 1));
            }
        }
    }
}
