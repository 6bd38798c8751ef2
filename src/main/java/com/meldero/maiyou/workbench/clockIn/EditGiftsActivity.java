/*
 * Lets the user edit the gift entries of one clock-in round of a group; each entry carries a
 * remark, score and rank next to a member ID or a mock name. onCreate validates the extras, sets
 * up an editable GiftNamesPanel and requests the round. reloadGifts puts the round's gifts into
 * the adapter and keeps a baseline of separate MemberInfo objects in selectedGifts. hasChanges
 * matches live entries to that baseline by key and compares their editable fields; updateSaveState
 * turns the result into the save button's state, and back asks for confirmation while it is true.
 * Picked members not cached in giftMap are looked up before addGifts appends them.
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
import java.util.List;
import java.util.Objects;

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
import app.core.GiftNamesPanel;
import app.core.GiftsClickListener;
import app.core.GiftsRoundCallback;
import app.core.LayoutIds;
import app.core.MemberInfo;
import app.core.MemberInfo3;
import app.core.MembersResolvedCallback;
import app.core.ViewIds;

public class EditGiftsActivity extends ActivityContext {

    public static final int DEFAULT_VALUE = 0;

    public String groupId;
    public ImageView backButton;
    public TextView timeRangeText;
    public TextView addGiftButton;
    public RecyclerView giftsList;
    public TextView emptyText;
    public Button saveButton;
    public int rangeStart;
    public int rangeEnd;

    public GiftNamesPanel adapter;
    public FilterState presenter;
    public Integer roundNum;

    /**
     * Baseline of the loaded gifts; each element is a new MemberInfo built from the adapter's
     * entry, so edits to the adapter's objects do not alter it.
     */
    public final ArrayList selectedGifts = new ArrayList<>();
    /**
     * Member info keyed by member ID, shared with the adapter at construction; addGifts reads
     * MemberInfo3 entries from it, and onActivityResult fetches any picked ID it lacks.
     */
    public final HashMap giftMap = new HashMap<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_edit_gifts);
        getWindow().setStatusBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().setNavigationBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        groupId = getIntent().getStringExtra("groupId");
        // getIntExtra yields -1 when the extra is absent, and the check below treats -1 as
        // missing.
        roundNum = getIntent().getIntExtra("roundNum", -1);

        if (groupId == null || roundNum == -1) {
            ToastUtil.toastShortMessage("参数错误");
            finish();
            return;
        }

        initViews();
        setListeners();

        // 加载已有礼物数据
        AppContainer.getInstance(this).workbenchApi.loadRound(groupId, roundNum, new GiftsRoundCallback(this, 0));

        presenter = new FilterState(this, groupId);
        presenter.loadGroupInfo();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(ViewIds.back_btn);
        timeRangeText = (TextView) findViewById(ViewIds.time_range_text);
        addGiftButton = (TextView) findViewById(ViewIds.add_gift_btn);
        giftsList = (RecyclerView) findViewById(ViewIds.gifts_list);
        emptyText = (TextView) findViewById(ViewIds.gifts_empty_text);
        saveButton = (Button) findViewById(ViewIds.save_btn);

        adapter = new GiftNamesPanel(this, giftsList, emptyText, giftMap);
        adapter.editable = true;
        adapter.loadGiftNames(groupId);
        adapter.listener = new DispatchAdapter(this, 18);
    }

    private void setListeners() {
        backButton.setOnClickListener(new GiftsClickListener(this, 0));
        addGiftButton.setOnClickListener(new GiftsClickListener(this, 1));
        saveButton.setOnClickListener(new GiftsClickListener(this, 2));
    }

    /**
     * Called with a loaded round; the baseline is rebuilt from adapter.gifts after setGiftNames,
     * so both sides start equal and save starts disabled.
     */
    public final void reloadGifts(ClockInRound data) {
        java.util.Map gifts = data.getGifts();
        adapter.setGiftNames(gifts);
        selectedGifts.clear();
        for (MemberInfo g : new ArrayList<MemberInfo>(adapter.gifts)) {
            selectedGifts.add(new MemberInfo(g));
        }
        updateSaveState();
    }

    /**
     * Entries are matched by key rather than by position, so reordering alone is not a change.
     * With equal sizes, each live entry must find a baseline entry with the same key and equal
     * remark, score and rank; Objects.equals makes two nulls count as equal, and any missing key
     * or differing field returns true at once.
     */
    public final boolean hasChanges() {
        ArrayList current = new ArrayList<>(adapter.gifts);
        if (current.size() != selectedGifts.size()) return true;
        HashMap origMap = new HashMap<>();
        for (MemberInfo g : (ArrayList<MemberInfo>) selectedGifts) {
            // The prefixes keep a member ID and a mock name with the same text apart: ID 7 keys as
            // id_7 and mock name 7 as acc_7. Whenever memberId is null the mock name is used.
            String key = g.memberId != null ? "id_" + g.memberId : "acc_" + g.mockName;
            origMap.put(key, g);
        }
        for (MemberInfo g : (ArrayList<MemberInfo>) current) {
            String key = g.memberId != null ? "id_" + g.memberId : "acc_" + g.mockName;
            MemberInfo orig = (MemberInfo) origMap.get(key);
            if (orig == null) return true;
            String origRemark = orig.remark;
            if (!Objects.equals(g.remark, origRemark)) return true;
            if (!Objects.equals(g.score, orig.score)) return true;
            if (!Objects.equals(g.rank, orig.rank)) return true;
        }
        return false;
    }

    /**
     * Run after every load and every addition so the save button always reflects hasChanges.
     */
    public final void updateSaveState() {
        boolean changed = hasChanges();
        saveButton.setEnabled(changed);
        new ArrayList<>(adapter.gifts).size();
        selectedGifts.size();
    }

    public final void addGifts(List newIds) {
        // Every picked ID is appended with no check against entries already in the list, so
        // picking a present member again yields a second entry; without cached info the ID is used
        // as the name and the avatar is null.
        for (String memberId : (List<String>) newIds) {
            MemberInfo3 info = (MemberInfo3) giftMap.get(memberId);
            String name = info != null ? info.name : memberId;
            String avatar = info != null ? info.avatar : null;
            MemberInfo newGift = new MemberInfo(null, memberId, name, avatar, Double.valueOf(0.0d), Integer.valueOf(1), "");
            adapter.gifts.add(newGift);
            adapter.refresh();
        }
        updateSaveState();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // 1004 identifies the gift picker; a null or empty pick returns before any lookup.
            if (requestCode == 1004) {
                ArrayList newIds = data.getStringArrayListExtra("result_members");
                if (newIds == null || newIds.isEmpty()) return;
                ArrayList missing = new ArrayList<>();
                for (String id : (List<String>) newIds) {
                    if (!giftMap.containsKey(id)) missing.add(id);
                }
                if (!missing.isEmpty()) {
                    // Only the unknown IDs are fetched, while the callback receives the whole
                    // pick.
                    AppUtils2.fetchGroupMembers(groupId, missing, new MembersResolvedCallback(this, newIds, 5));
                } else {
                    addGifts(newIds);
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
        cancelBtn.setOnClickListener(new DialogDismissListener2(dialog, 6));
        confirmBtn.setOnClickListener(new ClickHandler(this, 13, dialog));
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
