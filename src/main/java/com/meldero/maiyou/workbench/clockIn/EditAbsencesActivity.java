/*
 * Lets the user edit which members are marked absent in one clock-in round of a group. onCreate
 * checks the groupId and roundNum extras, wires the views and asks the workbench API for the
 * round. refreshMembers fills the adapter and records a baseline copy of it in selectedAbsences.
 * hasChanges compares the adapter's live list with that baseline by user ID, and its answer
 * decides both whether save is enabled and whether back asks for confirmation. Picker results
 * arrive in onActivityResult: picked IDs that absenceMap lacks are fetched first, and fully known
 * picks go straight to addMembers.
 */
package com.meldero.maiyou.workbench.clockIn;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.core.AbsenceMember;
import app.core.AbsencesClickListener;
import app.core.AbsencesRoundCallback;
import app.core.ActivityContext;
import app.core.AppContainer;
import app.core.AppUtils2;
import app.core.BottomSheetDialog;
import app.core.ClickHandler;
import app.core.ClockInRound;
import app.core.ColorResources;
import app.core.DesignIdRes;
import app.core.DialogDismissListener2;
import app.core.DispatchAdapter;
import app.core.FilterState;
import app.core.LayoutIds;
import app.core.MemberInfo3;
import app.core.MembersResolvedCallback;
import app.core.RecordsPanel;
import app.core.ViewIds;

public class EditAbsencesActivity extends ActivityContext {

    public String groupId;
    public ImageView backButton;
    public TextView timeRangeText;
    public TextView addAbsenceButton;
    public RecyclerView absencesList;
    public TextView emptyText;
    public Button saveButton;
    public int rangeStart;
    public int rangeEnd;

    public RecordsPanel adapter;
    public FilterState presenter;
    public Integer roundNum;

    /**
     * Baseline of the round as loaded, refilled by refreshMembers; the user's edits live in
     * adapter.absences, not here.
     */
    public final ArrayList selectedAbsences = new ArrayList<>();
    /**
     * Member info keyed by user ID and handed to the adapter at construction; addMembers reads
     * MemberInfo3 entries from it to name new rows, and a missing key makes onActivityResult fetch
     * that member first.
     */
    public final HashMap absenceMap = new HashMap<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_edit_absences);
        getWindow().setStatusBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().setNavigationBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        groupId = getIntent().getStringExtra("groupId");
        // getIntExtra yields -1 when the extra is absent, so -1 doubles as the missing marker
        // checked below.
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

        // 加载已有缺席数据
        AppContainer.getInstance(this).workbenchApi.loadRound(groupId, roundNum, new AbsencesRoundCallback(this, 0));

        presenter = new FilterState(this, groupId);
        presenter.loadGroupInfo();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(ViewIds.back_btn);
        timeRangeText = (TextView) findViewById(ViewIds.time_range_text);
        addAbsenceButton = (TextView) findViewById(ViewIds.add_absence_btn);
        absencesList = (RecyclerView) findViewById(ViewIds.absences_list);
        emptyText = (TextView) findViewById(ViewIds.absences_empty_text);
        saveButton = (Button) findViewById(ViewIds.save_btn);

        adapter = new RecordsPanel(this, absencesList, emptyText, absenceMap);
        adapter.listener = new DispatchAdapter(this, 17);
    }

    private void setListeners() {
        backButton.setOnClickListener(new AbsencesClickListener(this, 0));
        addAbsenceButton.setOnClickListener(new AbsencesClickListener(this, 1));
        saveButton.setOnClickListener(new AbsencesClickListener(this, 2));
    }

    /**
     * Called with a loaded round. The baseline is copied from adapter.absences after populate, so
     * it reflects exactly what the adapter kept; the two lists then match, hasChanges is false and
     * save starts disabled.
     */
    public final void refreshMembers(ClockInRound data) {
        List absences = data.getAbsences();
        adapter.populate(absences);
        selectedAbsences.clear();
        selectedAbsences.addAll(new ArrayList(adapter.absences));
        saveButton.setEnabled(hasChanges());
    }

    /**
     * Order is ignored but membership is not: baseline [a, b] against current [b, a] gives equal
     * ID sets and returns false, while [a, b] against [a, c] returns true. The size check catches
     * additions and removals before any set is built.
     */
    public final boolean hasChanges() {
        ArrayList current = new ArrayList<>(adapter.absences);
        if (current.size() != selectedAbsences.size()) return true;
        HashSet origSet = new HashSet<>();
        for (AbsenceMember m : (ArrayList<AbsenceMember>) selectedAbsences) {
            origSet.add(m.userId);
        }
        HashSet curSet = new HashSet<>();
        for (AbsenceMember m : (ArrayList<AbsenceMember>) current) {
            curSet.add(m.userId);
        }
        return !origSet.equals(curSet);
    }

    public final void addMembers(List newIds) {
        ArrayList current = new ArrayList<>(adapter.absences);
        HashSet currentIds = new HashSet<>();
        for (AbsenceMember m : (ArrayList<AbsenceMember>) current) {
            currentIds.add(m.userId);
        }
        // IDs already in the list are skipped, so re-picking an existing absentee adds nothing;
        // without cached info the ID itself becomes the name and the avatar is null.
        for (String memberId : (List<String>) newIds) {
            if (!currentIds.contains(memberId)) {
                MemberInfo3 info = (MemberInfo3) absenceMap.get(memberId);
                String name = info != null ? info.name : memberId;
                String avatar = info != null ? info.avatar : null;
                adapter.absences.add(new AbsenceMember(memberId, name, avatar));
                adapter.refresh();
            }
        }
        saveButton.setEnabled(hasChanges());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // 1003 identifies the absence picker; any other request code, a cancelled pick or
            // missing data is ignored.
            if (requestCode == 1003) {
                List newIds = data.getStringArrayListExtra("result_members");
                if (newIds != null) {
                    ArrayList missing = new ArrayList<>();
                    for (String id : (List<String>) newIds) {
                        if (!absenceMap.containsKey(id)) missing.add(id);
                    }
                    if (!missing.isEmpty()) {
                        // Only the unknown IDs are fetched, but the callback receives the whole
                        // pick, not just the missing part.
                        AppUtils2.fetchGroupMembers(groupId, missing, new MembersResolvedCallback(this, newIds, 3));
                    } else {
                        addMembers(newIds);
                    }
                }
            }
        }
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
        // Inflated with a null parent because the dialog's sheet becomes its container once
        // setContentView runs.
        View view = LayoutInflater.from(this).inflate(LayoutIds.dialog_confirm_bottom, null);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            // Clearing the sheet container's background leaves only the inflated layout's own
            // background drawn.
            dialog.getWindow().findViewById(DesignIdRes.design_bottom_sheet)
                    .setBackgroundResource(android.R.color.transparent);
        }
        TextView title = (TextView) view.findViewById(ViewIds.dialog_title);
        TextView message = (TextView) view.findViewById(ViewIds.dialog_message);
        TextView cancelBtn = (TextView) view.findViewById(ViewIds.cancel_btn);
        TextView confirmBtn = (TextView) view.findViewById(ViewIds.confirm_btn);
        title.setText("提示");
        message.setText("有未保存的更改，确定要退出吗？");
        confirmBtn.setText("退出");
        cancelBtn.setOnClickListener(new DialogDismissListener2(dialog, 5));
        confirmBtn.setOnClickListener(new ClickHandler(this, 12, dialog));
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
