/*
 * Lets the user edit the hosts of one clock-in round of a group. Here the adapter is built on
 * selectedHosts itself, so that list holds the live edits and originalHosts holds the baseline;
 * each change mutates selectedHosts in place and then calls updateUI to notify the adapter, toggle
 * the empty text and recompute the save state. loadHosts turns the round's host IDs into entries,
 * marking mock IDs and IDs missing from hostMap. Picker results pass through onActivityResult,
 * which fetches unknown IDs before addHosts merges the pick, and back asks for confirmation while
 * hasChanges is true.
 */
package com.meldero.maiyou.workbench.clockIn;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.core.ActivityContext;
import app.core.AppContainer;
import app.core.AppUtils2;
import app.core.BottomSheetDialog;
import app.core.ClickHandler;
import app.core.ClockInRound;
import app.core.ColorResources;
import app.core.DesignIdRes;
import app.core.DialogDismissListener2;
import app.core.FilterState;
import app.core.HostEntry;
import app.core.HostsClickListener;
import app.core.HostsRoundCallback;
import app.core.LayoutIds;
import app.core.MemberInfo3;
import app.core.MembersResolvedCallback;
import app.core.RecordListAdapter;
import app.core.ViewIds;

public class EditHostsActivity extends ActivityContext {

    public static final int DEFAULT_VALUE = 0;

    public String groupId;
    public ImageView backButton;
    public TextView timeRangeText;
    public TextView addHostButton;
    public RecyclerView hostsList;
    public TextView emptyText;
    public Button saveButton;
    public int rangeStart;
    public int rangeEnd;

    public RecordListAdapter adapter;
    public FilterState presenter;
    public Integer roundNum;

    /**
     * Passed to the adapter at construction and only ever cleared and refilled in place, with
     * updateUI called afterwards so the adapter redraws.
     */
    public final ArrayList selectedHosts = new ArrayList<>();
    /**
     * Baseline built in loadHosts from fresh HostEntry objects, so later changes to selectedHosts
     * or its entries leave it untouched.
     */
    public final ArrayList originalHosts = new ArrayList<>();
    /**
     * Member info keyed by user ID; read as MemberInfo3 to name hosts, and checked in
     * onActivityResult to decide whether picked IDs must be fetched first.
     */
    public final HashMap hostMap = new HashMap<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_edit_hosts);
        getWindow().setStatusBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().setNavigationBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        groupId = getIntent().getStringExtra("groupId");
        roundNum = getIntent().getIntExtra("roundNum", -1);

        // Returning here skips initViews and the presenter setup, which is why onDestroy
        // null-checks presenter.
        if (groupId == null || roundNum == -1) {
            ToastUtil.toastShortMessage("参数错误");
            finish();
            return;
        }

        initViews();
        setListeners();

        // 加载已有值日生数据
        AppContainer.getInstance(this).workbenchApi.loadRound(groupId, roundNum, new HostsRoundCallback(this, 0));

        presenter = new FilterState(this, groupId);
        presenter.loadGroupInfo();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(ViewIds.back_btn);
        timeRangeText = (TextView) findViewById(ViewIds.time_range_text);
        addHostButton = (TextView) findViewById(ViewIds.add_host_btn);
        hostsList = (RecyclerView) findViewById(ViewIds.hosts_list);
        emptyText = (TextView) findViewById(ViewIds.hosts_empty_text);
        saveButton = (Button) findViewById(ViewIds.save_btn);

        hostsList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordListAdapter(this, selectedHosts, 1);
        hostsList.setAdapter(adapter);
    }

    private void setListeners() {
        backButton.setOnClickListener(new HostsClickListener(this, 0));
        addHostButton.setOnClickListener(new HostsClickListener(this, 1));
        saveButton.setOnClickListener(new HostsClickListener(this, 2));
    }

    /**
     * Rebuilds the live list from the round's host IDs, snapshots it as the baseline, then
     * refreshes the UI; a null host list leaves both lists empty.
     */
    public final void loadHosts(ClockInRound data) {
        selectedHosts.clear();
        List duty = data.getHosts();
        if (duty != null) {
            for (String id : (List<String>) duty) {
                // 以 [[mock]] 开头的是模拟成员，其余部分为显示名
                if (id.startsWith("[[mock]]")) {
                    // For an ID of [[mock]]X the name is X, while the full prefixed string stays
                    // as the userId that hasChanges compares.
                    String name = id.substring("[[mock]]".length());
                    selectedHosts.add(new HostEntry(true, false, id, name, null));
                } else {
                    MemberInfo3 info = (MemberInfo3) hostMap.get(id);
                    String name = info != null ? info.name : id;
                    String avatar = info != null ? info.avatar : null;
                    // An ID missing from hostMap is flagged unresolved and shown by its raw ID;
                    // addHosts keeps such entries unless the new pick contains them.
                    selectedHosts.add(new HostEntry(false, info == null, id, name, avatar));
                }
            }
        }
        originalHosts.clear();
        ArrayList copies = new ArrayList<>();
        for (HostEntry h : (ArrayList<HostEntry>) selectedHosts) {
            copies.add(new HostEntry(h.mock, h.unresolved, h.userId, h.name, h.avatar));
        }
        originalHosts.addAll(copies);
        updateUI();
    }

    /**
     * Compares user ID sets after a size check, so reordering alone is not a change; a mock entry
     * counts by its full prefixed ID.
     */
    public final boolean hasChanges() {
        if (selectedHosts.size() != originalHosts.size()) return true;
        HashSet origSet = new HashSet<>();
        for (HostEntry h : (ArrayList<HostEntry>) originalHosts) {
            origSet.add(h.userId);
        }
        HashSet curSet = new HashSet<>();
        for (HostEntry h : (ArrayList<HostEntry>) selectedHosts) {
            curSet.add(h.userId);
        }
        return !origSet.equals(curSet);
    }

    /**
     * The pick replaces every resolved real member, while mock entries and unresolved entries not
     * in the pick are kept ahead of the picked ones. For example, [mock M, a, unresolved x] with
     * the pick [b] becomes
     * [M, x, b].
     */
    public final void addHosts(List newIds) {
        ArrayList kept = new ArrayList<>();
        for (HostEntry h : (ArrayList<HostEntry>) selectedHosts) {
            // An unresolved entry that the pick contains is dropped here because the loop below
            // adds it again from the pick.
            if (h.mock || (h.unresolved && !newIds.contains(h.userId))) {
                kept.add(h);
            }
        }
        selectedHosts.clear();
        selectedHosts.addAll(kept);

        for (String id : (List<String>) newIds) {
            MemberInfo3 info = (MemberInfo3) hostMap.get(id);
            String name = info != null ? info.name : id;
            String avatar = info != null ? info.avatar : null;
            // Picked entries are never flagged unresolved, even when hostMap has no info and the
            // ID becomes the name.
            selectedHosts.add(new HostEntry(false, false, id, name, avatar));
        }
        updateUI();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // 1001 identifies the host picker; other request codes, cancelled picks and missing
            // data are ignored.
            if (requestCode == 1001) {
                List newIds = data.getStringArrayListExtra("result_members");
                if (newIds != null) {
                    ArrayList missing = new ArrayList<>();
                    for (String id : (List<String>) newIds) {
                        if (!hostMap.containsKey(id)) missing.add(id);
                    }
                    if (!missing.isEmpty()) {
                        // Only the unknown IDs are fetched, while the callback receives the whole
                        // pick.
                        AppUtils2.fetchGroupMembers(groupId, missing, new MembersResolvedCallback(this, newIds, 7));
                    } else {
                        addHosts(newIds);
                    }
                }
            }
        }
    }

    /**
     * Single refresh point after any change to selectedHosts: redraws all rows, shows the empty
     * text only for an empty list and re-evaluates whether save is enabled.
     */
    public final void updateUI() {
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(selectedHosts.isEmpty() ? View.VISIBLE : View.GONE);
        saveButton.setEnabled(hasChanges());
    }

    @Override
    public final void onBackPressed() {
        if (hasChanges()) {
            showExitConfirm();
        } else {
            super.onBackPressed();
        }
    }

    public final void showExitConfirm() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(LayoutIds.dialog_confirm_bottom, null);
        dialog.setContentView(view);
        // Clearing the sheet container's background leaves only the inflated layout's own
        // background drawn.
        if (dialog.getWindow() != null) {
            dialog.getWindow().findViewById(DesignIdRes.design_bottom_sheet)
                    .setBackgroundResource(android.R.color.transparent);
        }
        TextView message = (TextView) view.findViewById(ViewIds.dialog_message);
        TextView cancelBtn = (TextView) view.findViewById(ViewIds.cancel_btn);
        TextView confirmBtn = (TextView) view.findViewById(ViewIds.confirm_btn);
        ((TextView) view.findViewById(ViewIds.dialog_title)).setText("提示");
        message.setText("有未保存的更改，确定要退出吗？");
        confirmBtn.setText("退出");
        cancelBtn.setOnClickListener(new DialogDismissListener2(dialog, 7));
        confirmBtn.setOnClickListener(new ClickHandler(this, 14, dialog));
        dialog.show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // presenter is still null when onCreate returned early on bad extras.
        if (presenter != null) {
            presenter.removeWatermark();
        }
    }
}
