/*
 * Shows and edits the claim list for one group round. onCreate reads groupId and roundNum from the
 * intent, binds the list to `slots`, and starts asynchronous requests for round config, round
 * claims and claim suggestions through callback objects tied to this activity. applyClaims
 * rebuilds `slots` and keeps a separate copy in `originalSlots` as the saved baseline.
 * hasUnsavedChanges compares the two lists position by position; that result enables the save
 * button and decides whether back shows the discard dialog. Member picks come back through
 * onActivityResult, and applyMemberList rebuilds the list from them, taking names and avatars from
 * `memberMap`.
 */
package com.meldero.maiyou.workbench.clockIn;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.core.ActivityContext;
import app.core.ActionClickListener;
import app.core.AppContainer;
import app.core.AppUtils2;
import app.core.ClaimInfo;
import app.core.ClaimListResult;
import app.core.ClaimSuggestions;
import app.core.ClickHandler;
import app.core.ColorResources;
import app.core.DesignIdRes;
import app.core.DialogDismissListener2;
import app.core.EditMicSlotClaimsCallback;
import app.core.FilterState;
import app.core.HttpClient;
import app.core.HttpRequest;
import app.core.HttpUtils;
import app.core.LayoutIds;
import app.core.MemberFetchCallback;
import app.core.MemberInfo3;
import app.core.RecordListAdapter;
import app.core.ServiceBundle;
import app.core.SlotItem;
import app.core.ViewIds;
import app.core.WorkbenchApi;
import app.core.WorkbenchCallback;
import app.core.BottomSheetDialog;

public class EditMicSlotClaimsActivity extends ActivityContext {

    public static final int DEFAULT_MODE = 0;

    public ImageView backButton;
    public TextView timeRangeText;
    public TextView addSingerButton;
    public RecyclerView singersList;
    public TextView emptyText;
    public Button saveButton;
    public RecordListAdapter slotAdapter;

    public String groupId;
    public Integer roundNum;
    /**
     * The same list object is handed to the adapter in onCreate and, being final, is only cleared
     * and refilled afterwards, never replaced.
     */
    public final ArrayList slots = new ArrayList<>();
    /**
     * Baseline for change detection, filled by applyClaims with separate SlotItem objects rather
     * than the entries of `slots` themselves.
     */
    public final ArrayList originalSlots = new ArrayList<>();
    public FilterState presenter;
    /**
     * Keyed by user id; a non-mock claim whose id has no entry here is shown with the raw id as
     * its name and flagged as a missing member.
     */
    public final HashMap memberMap = new HashMap<>();
    public ClaimSuggestions suggestions;

    /**
     * Read by normalizeNumber: when true, whole values print without a decimal part.
     */
    public Boolean wholeNumbers = false;
    public int rangeStart;
    public int rangeEnd;
    /**
     * Only Boolean.TRUE keeps the task markers in claim labels; false or null strips them in
     * applyClaims.
     */
    public Boolean showTaskMarks = true;

    // ==================== lifecycle ====================

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an intent are ignored for every request code.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == 1002) {
            List selected = data.getStringArrayListExtra("result_members");
            if (selected != null) {
                ArrayList unknown = new ArrayList<>();
                // Collects the selected ids that have no cached member info yet.
                for (String uid : (List<String>) selected) {
                    if (!memberMap.containsKey(uid)) unknown.add(uid);
                }
                if (!unknown.isEmpty()) {
                    // When any id is unknown, the member fetch runs first and receives the full
                    // selection, not only the unknown ids; otherwise the list is rebuilt at once.
                    AppUtils2.fetchGroupMembers(groupId, unknown, new MemberFetchCallback(this, selected, 9));
                } else {
                    applyMemberList(selected);
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Intercepts back while the list differs from the baseline, so edits are not lost without
        // confirmation.
        if (hasUnsavedChanges()) {
            showDiscardDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_edit_mic_slot_claims);
        getWindow().setStatusBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().setNavigationBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        groupId = getIntent().getStringExtra("groupId");
        // -1 is the sentinel for a missing extra and is checked on the next line.
        roundNum = getIntent().getIntExtra("roundNum", -1);
        // Finishing here returns before the views and `presenter` are set, which is why onDestroy
        // checks `presenter` for null.
        if (groupId == null || roundNum == -1) {
            ToastUtil.toastShortMessage("参数错误");
            finish();
            return;
        }

        backButton = findViewById(ViewIds.back_btn);
        timeRangeText = findViewById(ViewIds.time_range_text);
        addSingerButton = findViewById(ViewIds.add_singer_btn);
        singersList = findViewById(ViewIds.singers_list);
        emptyText = findViewById(ViewIds.singers_empty_text);
        saveButton = findViewById(ViewIds.save_btn);

        singersList.setLayoutManager(new LinearLayoutManager(this));
        slotAdapter = new RecordListAdapter(this, slots, 2);
        singersList.setAdapter(slotAdapter);



        backButton.setOnClickListener(new ActionClickListener(this, 0));
        addSingerButton.setOnClickListener(new ActionClickListener(this, 1));
        saveButton.setOnClickListener(new ActionClickListener(this, 2));

        // Round config goes through a fresh WorkbenchApi, while claims use the container's shared
        // instance; each callback is given its own mode number.
        new WorkbenchApi(this).getRoundConfig(groupId, new EditMicSlotClaimsCallback(this, 2));
        AppContainer.getInstance(this).workbenchApi.loadRoundClaims(groupId, roundNum, new EditMicSlotClaimsCallback(this, 0));

        // Request claim suggestions for the group
        WorkbenchApi api = new WorkbenchApi(this);
        EditMicSlotClaimsCallback suggestionsCallback = new EditMicSlotClaimsCallback(this, 3);
        ServiceBundle bundle = api.env;
        // The suggestions URL is built by hand with groupId passed through encodeParam, and the
        // call is enqueued asynchronously rather than run on this thread.
        HttpRequest request = HttpUtils.newRequest((String) bundle.baseUrl
                + "/api/v1/workbench/group/claim-suggestions?groupId=" + api.encodeParam(groupId));
        HttpClient client = (HttpClient) bundle.client;
        HttpUtils.newCall(client, client, request, false).enqueue(new WorkbenchCallback(api, suggestionsCallback, 25));

        // Created last; onDestroy calls removeWatermark on it.
        presenter = new FilterState(this, groupId);
        presenter.loadGroupInfo();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.removeWatermark();
        }
    }

    // ==================== suggestions ====================

    public final void populateSuggestions(AutoCompleteTextView input, String slotMode) {
        // Picks suggestion keys according to the slot mode; before any suggestions arrive the list
        // stays empty.
        List items;
        if (suggestions == null) {
            items = new ArrayList<>();
        } else {
            // LinkedHashSet drops keys that appear in more than one source while keeping the order
            // in which they were added.
            Set merged = new LinkedHashSet<>();
            switch (slotMode) {
                case "\u4e708":
                case "\u4e70\u5927\u5934":
                    // Buy items are used when present, and common items only when the buy map is
                    // null or empty, so the two are never mixed.
                    if (suggestions.getBuyItems() != null && !suggestions.getBuyItems().isEmpty()) {
                        merged.addAll(suggestions.getBuyItems().keySet());
                    } else if (suggestions.getCommonItems() != null) {
                        merged.addAll(suggestions.getCommonItems().keySet());
                    }
                    break;
                case "\u4efb\u52a1":
                case "\u7f6e\u9876":
                case "\u8865\u4f4d\u540e\u4efb\u52a1\u6392":
                    // These modes merge common keys first and task keys after them.
                    if (suggestions.getCommonItems() != null) merged.addAll(suggestions.getCommonItems().keySet());
                    if (suggestions.getTaskItems() != null) merged.addAll(suggestions.getTaskItems().keySet());
                    break;
                default:
                    if (suggestions.getCommonItems() != null) merged.addAll(suggestions.getCommonItems().keySet());
                    break;
            }
            items = new ArrayList<>(merged);
        }

        // With no items the adapter is cleared, so the field offers no dropdown.
        if (!items.isEmpty()) {
            ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, items);
            input.setAdapter(adapter);
        } else {
            input.setAdapter(null);
        }
    }

    // ==================== helpers ====================

    public final String normalizeNumber(String str) {
        // Null or empty input becomes "".
        if (str == null || str.isEmpty()) return "";
        try {
            double d = Double.parseDouble(str);
            long l = (long) d;
            // A whole value such as "3" returns "3" when wholeNumbers is set, otherwise "3.0";
            // Locale.CHINA formats with a dot as the decimal separator.
            if (d == (double) l) {
                if (wholeNumbers) {
                    return String.valueOf(l);
                }
                return String.format(Locale.CHINA, "%.1f", d);
            }
            if (wholeNumbers && d == (double) Math.floor(d)) {
                return String.valueOf(l);
            }
        } catch (NumberFormatException e) {
        }
        // Fractional or unparsable input comes back unchanged, for example "2.50" stays "2.50" and
        // "abc" stays "abc".
        return str;
    }

    public final void showDiscardDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(LayoutIds.dialog_confirm_bottom, null);
        dialog.setContentView(view);

        // Clears the bottom-sheet container's background so only the inflated layout's own
        // background shows.
        if (dialog.getWindow() != null) {
            dialog.getWindow().findViewById(DesignIdRes.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }

        TextView titleText = view.findViewById(ViewIds.dialog_title);
        TextView messageText = view.findViewById(ViewIds.dialog_message);
        TextView cancelBtn = view.findViewById(ViewIds.cancel_btn);
        TextView confirmBtn = view.findViewById(ViewIds.confirm_btn);

        titleText .setText("提示");
        messageText.setText("有未保存的更改，确定要退出吗？");
        confirmBtn.setText("退出");

        cancelBtn .setOnClickListener(new DialogDismissListener2(dialog, 8));
        // Cancel only dismisses; confirm passes the dialog to ClickHandler.
        confirmBtn.setOnClickListener(new ClickHandler(this, 15, dialog));

        dialog.show();
    }

    public final boolean hasUnsavedChanges() {
        // Order-sensitive: a different length, or any position whose SlotItem.equals fails against
        // the baseline, counts as a change, so reordering alone also counts.
        if (slots.size() != originalSlots.size()) return true;
        for (int i = 0; i < slots.size(); i++) {
            if (!slots.get(i).equals(originalSlots.get(i))) return true;
        }
        return false;
    }

    public final void updateUI() {
        // Called after every rebuild so the list, the empty hint and the save button's enabled
        // state stay in step with `slots`.
        slotAdapter.notifyDataSetChanged();
        emptyText.setVisibility(slots.isEmpty() ? View.VISIBLE : View.GONE);
        saveButton.setEnabled(hasUnsavedChanges());
    }

    public final void applyClaims(ClaimListResult data) {
        ArrayList slots = this.slots;
        slots.clear();
        // A null claim list leaves `slots` empty while still resetting the baseline below.
        if (data.getClaims() != null) {
            for (ClaimInfo claim : (List<ClaimInfo>) data.getClaims()) {
                String name;
                String avatar = null;
                boolean exited = false;
                // Mock ids carry the 8-character prefix "[[mock]]", which substring(8) removes,
                // e.g. "[[mock]]abc" becomes "abc"; mock entries get no avatar and are never
                // flagged missing.
                boolean isMock = claim.getUserId().startsWith("[[mock]]");
                if (isMock) {
                    name = claim.getUserId().substring(8);
                } else {
                    MemberInfo3 member = (MemberInfo3) memberMap.get(claim.getUserId());
                    name = member != null ? member.name : claim.getUserId();
                    avatar = member != null ? member.avatar : null;
                    exited = member == null;
                }
                SlotItem item = new SlotItem(claim.getUserId(), name, avatar,
                        claim.getValue(), claim.getClaimType(), claim.getPrimaryFlag(), claim.getSecondaryFlag(), claim.getSlotIndex());
                item.missingMember = exited;
                String note = claim.getLabel();
                // Only the two task-marker suffixes are removed; the rest of the label is kept.
                if (note != null && !Boolean.TRUE.equals(showTaskMarks)) {
                    note = note.replace("(任务过)", "").replace("(任务未过)", "");
                }
                item.label = note;
                slots.add(item);
            }
        }
        originalSlots.clear();
        // The baseline gets field-by-field copies, including label and missing flag, and is
        // rebuilt on every claim load.
        ArrayList copy = new ArrayList<>();
        for (SlotItem s : (ArrayList<SlotItem>) slots) {
            SlotItem c = new SlotItem(s.userId, s.name, s.avatar, s.value, s.claimType, s.primaryFlag, s.secondaryFlag, s.slotIndex);
            c.label = s.label;
            c.missingMember = s.missingMember;
            copy.add(c);
        }
        originalSlots.addAll(copy);
        updateUI();
    }

    /**
     * `uids` is the full new selection, not an addition to the current list.
     */
    public final void applyMemberList(List uids) {
        HashMap claimsByUid = new HashMap<>();
        ArrayList kept = new ArrayList<>();

        ArrayList slots = this.slots;
        for (SlotItem slot : (ArrayList<SlotItem>) slots) {
            // Locked and missing-member slots survive whether or not they were picked and are
            // placed first, in their current order.
            if (slot.locked || slot.missingMember) {
                kept.add(slot);
                claimsByUid.put(slot.userId, slot);
            } else if (uids.contains(slot.userId)) {
                claimsByUid.put(slot.userId, slot);
            }
        }
        slots.clear();
        slots.addAll(kept);

        // Picked ids are appended in selection order with fresh names and avatars, reusing the
        // earlier value, type, flags, index and label when a claim existed.
        for (Object obj : uids) {
            String uid = (String) obj;
            MemberInfo3 member = (MemberInfo3) memberMap.get(uid);
            String name = member != null ? member.name : uid;
            String avatar = member != null ? member.avatar : null;

            SlotItem existing = (SlotItem) claimsByUid.get(uid);
            SlotItem item;
            if (existing != null) {
                item = new SlotItem(uid, name, avatar, existing.value, existing.claimType, existing.primaryFlag, existing.secondaryFlag, existing.slotIndex);
                item.label = existing.label;
                item.missingMember = existing.missingMember;
            } else {
                // A newly picked member starts with an empty value, type and label "手速", both
                // flags off and slot index -1.
                item = new SlotItem(uid, name, avatar, "", "手速", false, false, -1);
                item.label = "手速";
                item.missingMember = false;
            }
            slots.add(item);
        }
        updateUI();
    }
}
