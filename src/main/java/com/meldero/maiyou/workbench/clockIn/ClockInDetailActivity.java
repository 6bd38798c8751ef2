/*
 * Shows one clock-in round of a group as four sections: hosts, mic-slot singers, absences and gift
 * names. The round is identified by the groupId and roundNum intent extras. onCreate binds the
 * views, wires the lists and click listeners, then starts three workbench API requests (callback
 * codes 0, 1 and 2) and a FilterState group-info load. applyDetail rebuilds the host and singer
 * lists from a ClockInDetail and hands absences and gift names to their controllers, with
 * userInfoMap shared by all of them to turn account IDs into names. onActivityResult repeats the
 * detail request after a successful child screen, and onDestroy removes the presenter's watermark.
 */
package com.meldero.maiyou.workbench.clockIn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.ActivityContext;
import app.core.AppContainer;
import app.core.ClaimInfo;
import app.core.ClockInDetail;
import app.core.ClockInDetailCallback;
import app.core.ClockInDetailClickListener;
import app.core.ColorResources;
import app.core.FilterState;
import app.core.GiftNamesPanel;
import app.core.ItemListController;
import app.core.LayoutIds;
import app.core.MemberInfo3;
import app.core.MemberItem;
import app.core.MultiTypeAdapter;
import app.core.ViewIds;

public class ClockInDetailActivity extends ActivityContext {

    /**
     * Both come from the launching intent; roundNum stays -1 when the extra is missing, which
     * onCreate treats as invalid.
     */
    public String groupId;
    public Integer roundNum;
    public FilterState presenter;

    public ImageView backButton;
    public TextView timeRangeText;
    public ImageView editHostsButton;
    public ImageView editSingersButton;
    public ImageView editAbsencesButton;
    public ImageView editGiftsButton;
    public RecyclerView hostsList;
    public RecyclerView singersList;
    public RecyclerView absencesList;
    public RecyclerView giftsList;
    public TextView hostsEmptyText;
    public TextView singersEmptyText;
    public TextView absencesEmptyText;
    public TextView giftsEmptyText;

    public MultiTypeAdapter hostsAdapter;
    public MultiTypeAdapter singersAdapter;

    public ItemListController absenceController;
    public GiftNamesPanel giftController;

    /**
     * Backing lists handed to hostsAdapter and singersAdapter; applyDetail clears and refills
     * these same instances, so the adapters only need notifyDataSetChanged afterwards.
     */
    public final ArrayList<MemberItem> hostItems = new ArrayList<>();
    public final ArrayList<MemberItem> singerItems = new ArrayList<>();
    /**
     * Account ID to member info, read by applyDetail and also passed to the absence and gift
     * controllers; an account missing here when applyDetail runs is shown by its raw ID with
     * needsUserInfo set.
     */
    public final HashMap<String, MemberInfo3> userInfoMap = new HashMap<>();

    public int spareInt1;
    public int spareInt2;
    /**
     * Read by setEditButtonsVisibility; while it is false that helper hides all four edit buttons.
     */
    public boolean editable = false;
    // When false, the "(任务过)" / "(任务未过)" markers are removed from claim texts.
    public boolean showTaskResult = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_clock_in_detail);
        getWindow().setStatusBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().setNavigationBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        groupId = getIntent().getStringExtra("groupId");
        roundNum = getIntent().getIntExtra("roundNum", -1);

        // getIntExtra returns the default -1 when roundNum is absent, so either missing extra
        // closes the screen before any view or request is set up, leaving presenter null for
        // onDestroy.
        if (groupId == null || roundNum == -1) {
            ToastUtil.toastShortMessage("参数错误");
            finish();
            return;
        }

        backButton = findViewById(ViewIds.back_btn);
        timeRangeText = findViewById(ViewIds.time_range_text);
        editHostsButton = findViewById(ViewIds.edit_hosts_btn);
        editSingersButton = findViewById(ViewIds.edit_singers_btn);
        editAbsencesButton = findViewById(ViewIds.edit_absences_btn);
        editGiftsButton = findViewById(ViewIds.edit_gifts_btn);
        hostsList = findViewById(ViewIds.hosts_list);
        singersList = findViewById(ViewIds.singers_list);
        absencesList = findViewById(ViewIds.absences_list);
        giftsList = findViewById(ViewIds.gifts_list);
        hostsEmptyText = findViewById(ViewIds.hosts_empty_text);
        singersEmptyText = findViewById(ViewIds.singers_empty_text);
        absencesEmptyText = findViewById(ViewIds.absences_empty_text);
        giftsEmptyText = findViewById(ViewIds.gifts_empty_text);

        hostsList.setLayoutManager(new LinearLayoutManager(this));
        singersList.setLayoutManager(new LinearLayoutManager(this));

        // The two adapters differ only in the third argument, true for hosts and false for
        // singers.
        hostsAdapter = new MultiTypeAdapter(this, hostItems, true, 1);
        singersAdapter = new MultiTypeAdapter(this, singerItems, false, 1);
        hostsList.setAdapter(hostsAdapter);
        singersList.setAdapter(singersAdapter);

        absenceController = new ItemListController(this, absencesList, absencesEmptyText, userInfoMap);
        absenceController.editable = true;
        absenceController.adapter.notifyDataSetChanged();

        giftController = new GiftNamesPanel(this, giftsList, giftsEmptyText, userInfoMap);
        giftController.loadGiftNames(groupId);
        giftController.editable = true;
        giftController.adapter.notifyDataSetChanged();

        backButton.setOnClickListener(new ClockInDetailClickListener(this, 0));
        editHostsButton.setOnClickListener(new ClockInDetailClickListener(this, 1));
        editSingersButton.setOnClickListener(new ClockInDetailClickListener(this, 2));
        editAbsencesButton.setOnClickListener(new ClockInDetailClickListener(this, 3));
        editGiftsButton.setOnClickListener(new ClockInDetailClickListener(this, 4));

        // The callback code tells each ClockInDetailCallback which response it handles; code 2 is
        // reused by onActivityResult to reload the detail.
        AppContainer.getInstance(this).workbenchApi.getGroupAdminPermission(groupId, new ClockInDetailCallback(this, 0));
        AppContainer.getInstance(this).workbenchApi.getRoundConfig(groupId, new ClockInDetailCallback(this, 1));
        AppContainer.getInstance(this).workbenchApi.getClockInDetail(groupId, roundNum, new ClockInDetailCallback(this, 2));

        presenter = new FilterState(this, groupId);
        presenter.loadGroupInfo();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts: every child screen that returns RESULT_OK triggers a detail
        // reload through callback code 2, so applyDetail rebuilds all four sections.
        if (resultCode == RESULT_OK) {
            AppContainer.getInstance(this).workbenchApi.getClockInDetail(groupId, roundNum, new ClockInDetailCallback(this, 2));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // presenter is still null when onCreate returned early on bad extras.
        if (presenter != null) {
            presenter.removeWatermark();
        }
    }

    /**
     * Names are resolved through userInfoMap as it stands at call time, so member info added later
     * only appears after another call. A null host or claim list leaves that section empty, and
     * the empty-state texts follow the rebuilt lists. Absences and gift names go to their
     * controllers unchanged.
     */
    public final void applyDetail(ClockInDetail detail) {
        hostItems.clear();
        singerItems.clear();
        if (detail.getHostTxAccounts() != null) {
            for (String account : (List<String>) detail.getHostTxAccounts()) {
                // Mock entries carry their display name after the "[[mock]]" prefix.
                boolean isMock = account.startsWith("[[mock]]");
                String name;
                String role = null;
                boolean needsUserInfo = false;
                if (isMock) {
                    // The prefix is 8 characters long, so "[[mock]]abc" yields the name "abc";
                    // mock hosts are never looked up in userInfoMap and never need user info.
                    name = account.substring(8);
                } else {
                    MemberInfo3 userInfo = userInfoMap.get(account);
                    name = userInfo != null ? userInfo.name : account;
                    role = userInfo != null ? userInfo.avatar : null;
                    needsUserInfo = userInfo == null;
                }
                hostItems.add(new MemberItem(name, role, null, isMock, needsUserInfo));
            }
        }
        if (detail.getMicSlotClaims() != null) {
            for (ClaimInfo claim : (List<ClaimInfo>) detail.getMicSlotClaims()) {
                MemberInfo3 userInfo = userInfoMap.get(claim.getTargetTxAccount());
                String name = userInfo != null ? userInfo.name : claim.getTargetTxAccount();
                String role = userInfo != null ? userInfo.avatar : null;
                boolean needsUserInfo = userInfo == null;
                String displayClaim = claim.getDisplayClaim();
                if (displayClaim != null) {
                    // Example: with showTaskResult false, "slot 2(任务过)" becomes "slot 2"; both
                    // markers are removed wherever they occur, while a null claim stays null.
                    displayClaim = showTaskResult ? displayClaim : displayClaim.replace("(任务过)", "").replace("(任务未过)", "");
                }
                singerItems.add(new MemberItem(name, role, displayClaim, false, needsUserInfo));
            }
        }
        absenceController.populate(detail.getAbsences());
        giftController.setGiftNames(detail.getGiftNames());
        hostsAdapter.notifyDataSetChanged();
        singersAdapter.notifyDataSetChanged();
        // A placeholder shows only when its rebuilt list is empty, so a detail whose host accounts
        // are null shows the hosts placeholder.
        hostsEmptyText.setVisibility(hostItems.isEmpty() ? View.VISIBLE : View.GONE);
        singersEmptyText.setVisibility(singerItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Static helper that shows all four edit buttons when editable is true and hides them
     * otherwise; it reads only the flag, so it must be called again after editable changes.
     */
    public static void setEditButtonsVisibility(ClockInDetailActivity activity) {
        if (!activity.editable) {
            activity.editHostsButton.setVisibility(View.GONE);
            activity.editSingersButton.setVisibility(View.GONE);
            activity.editAbsencesButton.setVisibility(View.GONE);
            activity.editGiftsButton.setVisibility(View.GONE);
        } else {
            activity.editHostsButton.setVisibility(View.VISIBLE);
            activity.editSingersButton.setVisibility(View.VISIBLE);
            activity.editAbsencesButton.setVisibility(View.VISIBLE);
            activity.editGiftsButton.setVisibility(View.VISIBLE);
        }
    }
}
