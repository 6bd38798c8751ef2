/*
 * Shows and edits a group's host duty schedule, a list of hour ranges, each with assigned members.
 * onCreate checks the group id, then requests the admin permission and the schedule over HTTP,
 * with SlotCallback instances bound to this activity receiving the results. bindSlots turns
 * schedule items into editable entries and keeps a deep-copied snapshot. Edits go to editingSlots,
 * which the adapter displays, and cancelling restores them from the snapshot. The back press
 * compares the two lists and asks before leaving with changes. Member picks come back through
 * onActivityResult and are resolved to names through memberCache, with unknown ids fetched first.
 */
package com.meldero.maiyou.workbench.host;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.SlotCallback;
import app.core.HttpUtils;
import app.core.SlotMember;
import app.core.ColorResources;
import app.core.DialogDismissListener2;
import app.core.HostEntry;
import app.core.LayoutIds;
import app.core.WorkbenchCallback;
import app.core.MultiTypeAdapter;
import app.core.ServiceBundle;
import app.core.WorkbenchApi;
import app.core.ClickHandler;
import app.core.HttpRequest;
import app.core.DesignIdRes;
import app.core.ViewIds;
import app.core.FilterState;
import app.core.HttpClient;
import app.core.AppContainer;
import app.core.AppUtils2;
import app.core.ScheduleItem;
import app.core.MemberInfo3;
import app.core.ScheduleSettingsClickListener;
import app.core.ActivityContext;

import app.core.BottomSheetDialog;

public class HostScheduleSettingsActivity extends ActivityContext {

    public static final int DEFAULT_VALUE = 0;

    public ImageView backButton;
    public TextView editButton;
    public LinearLayout editActionButtons;
    public TextView cancelButton;
    public TextView confirmButton;
    public RecyclerView timeSlotList;

    public String groupId;
    public MultiTypeAdapter slotAdapter;

    /**
     * Maps user id to name info. bindSlots and updateSlotMembers read it for display names and
     * fall back to the raw id when an entry is absent.
     */
    public final HashMap<String, MemberInfo3> memberCache = new HashMap<>();

    public FilterState memberLoader;
    /**
     * Deep-copied snapshot of the schedule as last bound, used both to detect edits and to undo
     * them.
     */
    public final ArrayList<HostEntry> originalSlots = new ArrayList<>();
    /**
     * Live list handed to the adapter. It may hold an add-card entry, which the comparison and the
     * overlap check both skip.
     */
    public final ArrayList<HostEntry> editingSlots = new ArrayList<>();
    /**
     * Index into editingSlots of the slot whose member-picker result is awaited; -1 means none.
     */
    public int pendingSlotIndex = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_host_schedule_settings);

        getWindow().setStatusBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().setNavigationBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        groupId = getIntent().getStringExtra("groupId");
        // Returns before any view or request setup, so code after this point can rely on a
        // non-empty groupId.
        if (groupId == null || groupId.isEmpty()) {
            ToastUtil.toastShortMessage("群组ID不能为空");
            finish();
            return;
        }

        backButton = findViewById(ViewIds.back_btn);
        editButton = findViewById(ViewIds.edit_btn);
        editActionButtons = findViewById(ViewIds.edit_action_buttons);
        cancelButton = findViewById(ViewIds.cancel_btn);
        confirmButton = findViewById(ViewIds.confirm_btn);
        timeSlotList = findViewById(ViewIds.time_slot_list);
        timeSlotList.setLayoutManager(new LinearLayoutManager(this));

        // The edit button starts hidden; exitEditMode is the code here that makes it visible
        // again.
        editButton.setVisibility(View.GONE);

        backButton.setOnClickListener(new ScheduleSettingsClickListener(this, 0));
        editButton.setOnClickListener(new ScheduleSettingsClickListener(this, 1));
        cancelButton.setOnClickListener(new ScheduleSettingsClickListener(this, 2));
        confirmButton.setOnClickListener(new ScheduleSettingsClickListener(this, 3));

        AppContainer.from(this).workbenchApi.getGroupAdminPermission(groupId, new SlotCallback(this, 2));

        // 拉取主持人排班
        WorkbenchApi api = AppContainer.from(this).workbenchApi;
        SlotCallback scheduleCallback = new SlotCallback(this, 1);
        ServiceBundle services = api.env;
        HttpRequest request = HttpUtils.buildRequest((String) services.baseUrl
                + "/api/v1/workbench/group/host-schedule?groupId=" + api.encodeParam(groupId));
        HttpClient client = (HttpClient) services.httpClient;
        HttpUtils.newCall(client, client, request, false).enqueue(new WorkbenchCallback(api, scheduleCallback, 3));

        memberLoader = new FilterState(this, groupId);
        memberLoader.loadGroupInfo();
    }

    /**
     * Builds new HostEntry and SlotMember objects for every entry and member, so changing members
     * in one list never changes the other.
     */
    public final ArrayList<HostEntry> copySlots(ArrayList<HostEntry> src) {
        ArrayList<HostEntry> copy = new ArrayList<>();
        for (HostEntry e : src) {
            ArrayList<SlotMember> members = new ArrayList<>();
            for (SlotMember m : e.members) {
                members.add(new SlotMember(m.displayName, m.nameCard, m.userId));
            }
            copy.add(new HostEntry(e.timeRange, members));
        }
        return copy;
    }

    /**
     * Ids with the mock prefix use the rest of the id as the name. Other ids take the name and
     * name card from memberCache, or else the id itself. Labels have the form start:00-end:00; for
     * example, hours 9 and 12 give "9:00-12:00", which hasTimeOverlap parses back. Each call sets
     * a new adapter and retakes the snapshot, so a fresh bind reports no unsaved changes.
     */
    public final void bindSlots(List<ScheduleItem> slots) {
        editingSlots.clear();
        for (ScheduleItem slot : slots) {
            ArrayList<SlotMember> members = new ArrayList<>();
            if (slot.getMemberIds() != null) {
                for (String userId : slot.getMemberIds()) {
                    String displayName = userId;
                    String nameCard = null;
                    if (userId.startsWith("[[mock]]")) {
                        displayName = userId.substring("[[mock]]".length());
                    } else {
                        MemberInfo3 info = memberCache.get(userId);
                        if (info != null) {
                            displayName = info.displayName;
                            nameCard = info.nameCard;
                        }
                    }
                    members.add(new SlotMember(displayName, nameCard, userId));
                }
            }
            String label = String.format("%d:00-%d:00", slot.getStartHour(), slot.getEndHour());
            editingSlots.add(new HostEntry(label, members));
        }

        // The adapter gets editingSlots itself, so in-place changes to that list appear after
        // notify calls.
        slotAdapter = new MultiTypeAdapter(this, editingSlots, 2);
        timeSlotList.setAdapter(slotAdapter);

        originalSlots.clear();
        originalSlots.addAll(copySlots(editingSlots));
        originalSlots.size();
    }

    /**
     * When not saving, editingSlots is refilled in place from a copy of the snapshot, so the
     * adapter keeps the same list object and the snapshot itself stays untouched.
     */
    public final void exitEditMode(boolean save) {
        editButton.setVisibility(View.VISIBLE);
        editActionButtons.setVisibility(View.GONE);
        if (!save) {
            editingSlots.clear();
            editingSlots.addAll(copySlots(originalSlots));
        }
        // An add card is removed only from the first position.
        if (!editingSlots.isEmpty() && editingSlots.get(0).isAddCard) {
            editingSlots.remove(0);
        }
        if (slotAdapter != null) {
            slotAdapter.setEditMode(false);
            slotAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With an empty snapshot and no slots this reports no changes. Pending entries are ignored. Slots are
     * compared in order by time range and by member ids in order, so reordering counts as a change
     * and name changes do not.
     */
    public final boolean hasUnsavedChanges() {
        if (originalSlots.isEmpty() && editingSlots.isEmpty()) {
            return false;
        }
        ArrayList<HostEntry> currentEditable = new ArrayList<>();
        for (HostEntry entry : editingSlots) {
            if (!entry.isAddCard) {
                currentEditable.add(entry);
            }
        }
        if (originalSlots.size() != currentEditable.size()) {
            originalSlots.size();
            currentEditable.size();
            return true;
        }
        for (int i = 0; i < originalSlots.size(); i++) {
            HostEntry orig = originalSlots.get(i);
            HostEntry curr = currentEditable.get(i);
            // Time ranges are compared as label strings, so two labels built from the same hours
            // are equal.
            if (!orig.timeRange.equals(curr.timeRange)) {
                return true;
            }
            if (orig.members.size() != curr.members.size()) {
                orig.members.size();
                curr.members.size();
                return true;
            }
            for (int j = 0; j < orig.members.size(); j++) {
                if (!orig.members.get(j).userId.equals(curr.members.get(j).userId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An entry whose index equals skipIndex is ignored; this lets a slot be checked against all
     * the others. Any value that is not an index skips nothing.
     */
    public final boolean hasTimeOverlap(int startHour, int endHour, int skipIndex) {
        for (int i = 0; i < editingSlots.size(); i++) {
            if (i == skipIndex) {
                continue;
            }
            HostEntry entry = editingSlots.get(i);
            if (entry.isAddCard) {
                continue;
            }
            // Splitting on dash or colon turns "9:00-12:00" into 9, 00, 12, 00, so parts 0 and 2
            // hold the hours.
            String[] parts = entry.timeRange.split("[-:]");
            int existStart = Integer.parseInt(parts[0]);
            int existEnd = Integer.parseInt(parts[2]);
            // A conflict exists when the new start falls inside an existing range, the new end
            // falls inside it, or the new range covers it. For example, 11-13 against 9-12 matches
            // the first test. For 12-14 against 9-12 none of the three tests holds, so ranges that
            // only touch are allowed.
            if ((startHour >= existStart && startHour < existEnd)
                    || (endHour > existStart && endHour <= existEnd)
                    || (startHour <= existStart && endHour >= existEnd)) {
                return true;
            }
        }
        return false;
    }

    /**
     * While saving, both buttons are disabled and dimmed so neither can be tapped again; passing
     * false restores them.
     */
    public final void updateSaveButtons(boolean saving) {
        confirmButton.setEnabled(!saving);
        cancelButton.setEnabled(!saving);
        confirmButton.setText(saving ? "保存中..." : "确定");
        confirmButton.setAlpha(saving ? 0.5f : 1.0f);
        cancelButton.setAlpha(saving ? 0.5f : 1.0f);
    }

    public final void showDiscardDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(LayoutIds.dialog_confirm_bottom, null);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            // Makes the sheet's container transparent so that only the inflated layout's own
            // background shows.
            View bottomSheet = dialog.getWindow().findViewById(DesignIdRes.design_bottom_sheet);
            bottomSheet.setBackgroundResource(android.R.color.transparent);
        }
        TextView title = view.findViewById(ViewIds.dialog_title);
        TextView message = view.findViewById(ViewIds.dialog_message);
        TextView cancelBtn = view.findViewById(ViewIds.cancel_btn);
        TextView confirmBtn = view.findViewById(ViewIds.confirm_btn);
        title.setText("提示");
        message.setText("有未保存的更改，确定要退出吗？");
        confirmBtn.setText("退出");
        cancelBtn.setOnClickListener(new DialogDismissListener2(dialog, 9));
        // The cancel listener and the exit handler both receive the dialog, so each can close it.
        confirmBtn.setOnClickListener(new ClickHandler(this, 16, dialog));
        dialog.show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (memberLoader != null) {
            memberLoader.removeWatermark();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back leaves directly only when nothing changed; otherwise the discard dialog asks first.
        if (hasUnsavedChanges()) {
            showDiscardDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with an OK result and non-null data is handled here; every other
        // result goes only to the superclass.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            if (pendingSlotIndex >= 0 && pendingSlotIndex < editingSlots.size()) {
                ArrayList<String> resultMembers = data.getStringArrayListExtra("result_members");
                if (resultMembers != null) {
                    HostEntry targetEntry = editingSlots.get(pendingSlotIndex);
                    resultMembers.size();
                    ArrayList<String> needLoadIds = new ArrayList<>();
                    for (String id : resultMembers) {
                        // Ids missing from memberCache are collected first. If any are missing,
                        // their names are fetched and the FilterState callback receives the target
                        // entry and the full result list; otherwise the slot is updated at once.
                        if (!memberCache.containsKey(id)) {
                            needLoadIds.add(id);
                        }
                    }
                    if (!needLoadIds.isEmpty()) {
                        needLoadIds.size();
                        AppUtils2.fetchGroupMembers(groupId, needLoadIds, new FilterState(this, targetEntry, resultMembers, 1));
                    } else {
                        updateSlotMembers(targetEntry, resultMembers);
                    }
                }
                // Cleared after an in-range result, even when it carried no member list.
                pendingSlotIndex = -1;
            }
        }
    }

    /**
     * Drops the entry's members that are found in memberCache and keeps those with the mock prefix
     * or without a cache entry, then appends every new id. For example, [A cached, "[[mock]]x", B
     * uncached] with new ids [A, C] gives [[mock]]x, B, A, C, and C is shown by its id if it is
     * uncached. The member list is changed in place, so editingSlots sees the change.
     */
    public final void updateSlotMembers(HostEntry entry, ArrayList<String> newUserIds) {
        ArrayList<SlotMember> existing = new ArrayList<>();
        for (SlotMember m : entry.members) {
            if (m.userId.startsWith("[[mock]]") || !memberCache.containsKey(m.userId)) {
                existing.add(m);
            }
        }
        entry.members.clear();
        entry.members.addAll(existing);

        for (String userId : newUserIds) {
            MemberInfo3 info = memberCache.get(userId);
            String displayName = info != null ? info.displayName : userId;
            String nameCard = info != null ? info.nameCard : null;
            entry.members.add(new SlotMember(displayName, nameCard, userId));
        }

        if (slotAdapter != null) {
            // Only that row is refreshed, and nothing happens if the entry is no longer in
            // editingSlots.
            int slotIndex = editingSlots.indexOf(entry);
            if (slotIndex >= 0) {
                entry.members.size();
                existing.size();
                newUserIds.size();
                slotAdapter.notifyItemChanged(slotIndex);
            }
        }
    }
}
