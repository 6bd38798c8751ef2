/*
 * Handles the fixed schedule screen's buttons by kind, passing back and edit-mode actions to the
 * activity. The save path turns each of activity.currentSlots into a map of hour bounds and member
 * id lists. It wraps these with the group id and both switches, marks the activity as saving, and
 * posts the JSON to the workbench API, where ScheduleCallback handles the reply.
 */
package app.core;

import android.view.View;

import com.meldero.maiyou.workbench.FixedScheduleSettingsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Buttons of the fixed schedule: kind 0 goes back (asking first when there are unsaved changes),
 * 1 switches the edit mode, anything else saves the two switches and every slot's fixed and other
 * members.
 */
public final class FixedScheduleClickListener implements View.OnClickListener {
    public final FixedScheduleSettingsActivity activity;
    public final int kind;

    public FixedScheduleClickListener(FixedScheduleSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                activity.toggleEditMode();
                return;
            default: {
                // canEdit is set by the admin check: only an admin saves.
                if (!activity.canEdit) {
                    return;
                }
                List<Map<String, Object>> slots = new ArrayList<>();
                for (TimeSlot slot : activity.currentSlots) {
                    // "9:00-12:00" gives hours 9 and 12.
                    String[] parts = slot.timeRange.split("[-:]");
                    List<String> fixedIds = new ArrayList<>();
                    List<String> otherIds = new ArrayList<>();
                    // Each member goes into exactly one list, chosen by its fixed flag, and keeps
                    // the order of slot.members.
                    for (SlotMember member : slot.members) {
                        (member.fixed ? fixedIds : otherIds).add(member.userId);
                    }
                    Map<String, Object> item = new HashMap<>();
                    // parts[0] and parts[2] are the hours; the minutes in parts[1] and parts[3]
                    // are dropped. A non-numeric part throws NumberFormatException.
                    item.put("startHour", Integer.parseInt(parts[0]));
                    item.put("endHour", Integer.parseInt(parts[2]));
                    item.put("fixedMemberIds", fixedIds);
                    item.put("otherMemberIds", otherIds);
                    slots.add(item);
                }
                Map<String, Object> body = new HashMap<>();
                body.put("groupId", activity.groupId);
                body.put("addFixedEnabled", activity.addFixedEnabled);
                body.put("atFixedEnabled", activity.atFixedEnabled);
                body.put("slots", slots);
                // The activity is marked as saving before the request is posted, so that state is
                // already set when ScheduleCallback runs.
                activity.setSaving(true);
                AppContainer.from(activity).workbenchApi.postJson("/api/v1/workbench/group/fixed-schedule/update", body, new ScheduleCallback(activity, 0));
            }
        }
    }
}
