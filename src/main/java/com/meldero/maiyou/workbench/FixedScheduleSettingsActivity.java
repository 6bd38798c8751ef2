/*
 * Shows and edits a group's fixed schedule as time-slot cards with member lists and two switches,
 * and tracks whether anything differs from what was loaded. onCreate reads the groupId extra, then
 * fires the admin-permission request and the fixed-schedule GET without waiting for either. It
 * also starts a FilterState for the group. Results arrive on ScheduleCallback objects that are
 * told apart by an integer. bindSlots turns each ScheduleSlot into a TimeSlot in currentSlots and
 * stores a deep copy in savedSlots as the baseline. Switch changes, member picks returned with
 * request code 1001 (tied to pendingSlotIndex) and mergeMembersIntoSlot change the current state.
 * hasUnsavedChanges compares that state with the baseline to enable the save button and to guard
 * the back key with a discard dialog.
 */
package com.meldero.maiyou.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.ActivityContext;
import app.core.AppContainer;
import app.core.BatchEvent;
import app.core.BottomSheetDialog;
import app.core.ClickHandler;
import app.core.ColorResources;
import app.core.DesignIdRes;
import app.core.DialogDismissListener2;
import app.core.FixedScheduleClickListener;
import app.core.FilterState;
import app.core.AppUtils2;
import app.core.HttpClient;
import app.core.HttpRequest;
import app.core.HttpUtils;
import app.core.LayoutIds;
import app.core.MemberInfo3;
import app.core.ScheduleCallback;
import app.core.ScheduleCheckListener;
import app.core.ScheduleSlot;
import app.core.ServiceBundle;
import app.core.SlotMember;
import app.core.TimeSlot;
import app.core.MultiTypeAdapter;
import app.core.ViewIds;
import app.core.WorkbenchApi;
import app.core.WorkbenchCallback;

public class FixedScheduleSettingsActivity extends ActivityContext
{

    public static final int NONE = 0;

    public ImageView backButton;
    public LineControllerView enableAddFixedSingersBar;
    public LineControllerView enableAtFixedSingersBar;
    public TextView editDetailButton;
    public RecyclerView timeSlotList;
    public Button saveSettingsButton;

    public String groupId;
    /**
     * Built after both requests are sent; onDestroy calls removeWatermark on it.
     */
    public FilterState scheduleManager;

    // 用于存储拉取到的成员信息
    public final HashMap<String, MemberInfo3> memberInfoMap = new HashMap<>();

    public MultiTypeAdapter timeSlotAdapter;

    // 用于判断是否有修改的基线快照（深拷贝）
    public final ArrayList<TimeSlot> savedSlots = new ArrayList<>();
    public final ArrayList<TimeSlot> currentSlots = new ArrayList<>();

    // 编辑态标记
    public boolean editMode = false;

    public boolean canEdit = false;

    // 当前等待结果的槽位索引（-1 表示未请求）
    public int pendingSlotIndex = -1;

    // 快照中保存的开关状态
    public Boolean savedAddFixedEnabled = false;
    public Boolean savedAtFixedEnabled = false;

    // 当前 UI 显示的开关状态
    public Boolean addFixedEnabled = false;
    public Boolean atFixedEnabled = false;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_fixed_schedule_settings);

        // 设置沉浸式状态栏
        getWindow().setStatusBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().setNavigationBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | 0x00000010);

        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupId");
        // A missing or empty groupId closes the page. The return stops the views, requests and
        // scheduleManager from being set up, which is why onDestroy checks scheduleManager for
        // null.
        if (groupId == null || groupId.isEmpty())
        {
            ToastUtil.toastShortMessage("群组ID不能为空");
            finish();
            return;
        }

        initViews();
        setupListeners();

        // 1. 加载群数据
        AppContainer.from(this).workbenchApi.getGroupAdminPermission(groupId, new ScheduleCallback(this, 2));

        // 2. 加载固定档期
        WorkbenchApi workbenchApi = AppContainer.from(this).workbenchApi;
        ScheduleCallback scheduleCallback = new ScheduleCallback(this, 1);
        ServiceBundle services = workbenchApi.env;
        // The groupId is passed through encodeParam before it is appended as a query parameter.
        HttpRequest request = HttpUtils.getRequest((String) services.baseUrl
                + "/api/v1/workbench/group/fixed-schedule?groupId=" + workbenchApi.encodeParam(groupId));
        HttpClient httpClient = (HttpClient) services.httpClient;
        HttpUtils.newCall(httpClient, httpClient, request, false).enqueue(new WorkbenchCallback(workbenchApi, scheduleCallback, 5));

        // 3. 启动档期管理
        scheduleManager = new FilterState(this, groupId);
        scheduleManager.loadGroupInfo();
    }

    private void initViews()
    {
        backButton = findViewById(ViewIds.back_btn);
        enableAddFixedSingersBar = findViewById(ViewIds.enable_add_fixed_singers_bar);
        enableAtFixedSingersBar = findViewById(ViewIds.enable_at_fixed_singers_bar);
        editDetailButton = findViewById(ViewIds.edit_detail_btn);
        timeSlotList = findViewById(ViewIds.time_slot_list);
        saveSettingsButton = findViewById(ViewIds.save_settings_btn);

        // The list needs a layout manager, or the adapter set later in bindSlots shows nothing.
        timeSlotList.setLayoutManager(new LinearLayoutManager(this));

        enableAddFixedSingersBar.setBackground(null);
        enableAtFixedSingersBar.setBackground(null);

        // 隐藏详情按钮
        editDetailButton.setVisibility(View.GONE);
    }

    private void setupListeners()
    {
        backButton.setOnClickListener(new FixedScheduleClickListener(this, 0));
        enableAddFixedSingersBar.setCheckListener(new ScheduleCheckListener(this, 0));
        enableAtFixedSingersBar.setCheckListener(new ScheduleCheckListener(this, 1));

        editDetailButton.setOnClickListener(new FixedScheduleClickListener(this, 1));

        saveSettingsButton.setOnClickListener(new FixedScheduleClickListener(this, 2));
    }

    // 深拷贝时间段列表
    public final ArrayList<TimeSlot> copySlots(ArrayList<TimeSlot> src)
    {
        ArrayList<TimeSlot> out = new ArrayList<>();
        for (TimeSlot item : src)
        {
            ArrayList<SlotMember> members = new ArrayList<>();
            for (SlotMember m : (List<SlotMember>) item.members)
            {
                members.add(new SlotMember(m.name, m.avatar, m.userId, m.fixed));
            }
            out.add(new TimeSlot(item.timeRange, members));
        }
        return out;
    }

    /**
     * Fixed members are listed before other members in each slot. hasUnsavedChanges compares
     * members by position, so this order matters.
     */
    public final void bindSlots(java.util.List<ScheduleSlot> slots)
    {
        currentSlots.clear();
        for (ScheduleSlot slot : slots)
        {
            ArrayList<SlotMember> attendees = new ArrayList<>();

            java.util.List<String> fixedIds = slot.getFixedMemberIds();
            if (fixedIds != null)
            {
                for (String id : fixedIds)
                {
                    String displayName, avatarUrl;
                    // The prefix is 8 characters long, so substring(8) removes it. For example,
                    // "[[mock]]Lee" shows as "Lee" with no avatar.
                    if (id.startsWith("[[mock]]"))
                    {
                        displayName = id.substring(8);
                        avatarUrl = null;
                    } else
                    {
                        MemberInfo3 info = memberInfoMap.get(id);
                        displayName = (info != null) ? info.name : id;
                        avatarUrl = (info != null) ? info.avatar : null;
                    }
                    attendees.add(new SlotMember(displayName, avatarUrl, id, true));
                }
            }

            if (slot.getOtherMemberIds() != null)
            {
                for (String uid : (List<String>) slot.getOtherMemberIds())
                {
                    String displayName, avatarUrl;
                    if (uid.startsWith("[[mock]]"))
                    {
                        displayName = uid.substring(8);
                        avatarUrl = null;
                    } else
                    {
                        MemberInfo3 info = memberInfoMap.get(uid);
                        displayName = (info != null) ? info.name : uid;
                        avatarUrl = (info != null) ? info.avatar : null;
                    }
                    attendees.add(new SlotMember(displayName, avatarUrl, uid, false));
                }
            }

            // Whole hours only. For example, start 9 and end 12 becomes "9:00-12:00", and
            // hasUnsavedChanges compares this string.
            String timeStr = String.format("%d:00-%d:00", slot.getStartHour(), slot.getEndHour());
            currentSlots.add(new TimeSlot(timeStr, attendees));
        }

        // A new adapter replaces any earlier one on each bind.
        timeSlotAdapter = new MultiTypeAdapter(this, currentSlots, false, 0);
        timeSlotList.setAdapter(timeSlotAdapter);

        // 绑定完成后，拷贝为基线快照
        savedSlots.clear();
        savedSlots.addAll(copySlots(currentSlots));
    }

    /**
     * 判断当前是否有未保存的修改
     */
    public final boolean hasUnsavedChanges()
    {
        // Before any slots are loaded, even a toggled switch does not count as a change.
        if (savedSlots.isEmpty())
        {
            return false;
        }
        // 检查开关状态变化
        if (!java.util.Objects.equals(savedAddFixedEnabled, addFixedEnabled))
        {
            return true;
        }
        if (!java.util.Objects.equals(savedAtFixedEnabled, atFixedEnabled))
        {
            return true;
        }
        // 检查时间段变化
        if (savedSlots.size() != currentSlots.size())
        {
            return true;
        }
        // Only the slot order, timeRange, userId and fixed flag are compared; names and avatars
        // are ignored. The same members in a different order count as a change: [A, B] against [B,
        // A] returns true at j=0.
        for (int i = 0; i < savedSlots.size(); i++)
        {
            TimeSlot saved = savedSlots.get(i);
            TimeSlot current = currentSlots.get(i);
            if (!saved.timeRange.equals(current.timeRange))
            {
                return true;
            }
            if (saved.members.size() != current.members.size())
            {
                return true;
            }
            for (int j = 0; j < saved.members.size(); j++)
            {
                SlotMember sm = (SlotMember) saved.members.get(j);
                SlotMember cm = (SlotMember) current.members.get(j);
                if (!sm.userId.equals(cm.userId))
                {
                    return true;
                }
                if (sm.fixed != cm.fixed)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据内容变化更新"保存"按钮可用性
     */
    public final void updateSaveButton()
    {
        saveSettingsButton.setEnabled(hasUnsavedChanges());
    }

    /**
     * 锁定/解锁保存按钮
     */
    public final void setSaving(boolean saving)
    {
        // The button is disabled and dimmed to half opacity while saving, then restored.
        saveSettingsButton.setEnabled(!saving);
        saveSettingsButton.setText(saving ? "保存中..." : "保存设置");
        saveSettingsButton.setAlpha(saving ? 0.5f : 1.0f);
    }

    /**
     * 显示离开确认弹窗
     */
    public final void showDiscardDialog()
    {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        android.view.View sheetView = android.view.LayoutInflater.from(this).inflate(LayoutIds.dialog_confirm_bottom, null);
        dialog.setContentView(sheetView);
        if (dialog.getWindow() != null)
        {
            // Makes the sheet container's default background transparent so that only the inflated
            // layout's own background shows.
            dialog.getWindow().findViewById(DesignIdRes.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }
        android.widget.TextView titleTv = sheetView.findViewById(ViewIds.dialog_title);
        android.widget.TextView messageTv = sheetView.findViewById(ViewIds.dialog_message);
        android.widget.TextView cancelBtn = sheetView.findViewById(ViewIds.cancel_btn);
        android.widget.TextView confirmBtn = sheetView.findViewById(ViewIds.confirm_btn);

        titleTv.setText("提示");
        messageTv.setText("有未保存的更改，确定要退出吗？");
        confirmBtn.setText("退出");

        cancelBtn.setOnClickListener(new DialogDismissListener2(dialog, 1));
        confirmBtn.setOnClickListener(new ClickHandler(this, 5, dialog));

        dialog.show();
    }

    @Override
    public final void onBackPressed()
    {
        // With unsaved edits the confirm sheet appears instead of closing the page.
        if (hasUnsavedChanges())
        {
            showDiscardDialog();
        } else
        {
            super.onBackPressed();
        }
    }

    public final void toggleEditMode()
    {
        // Before the first bind the adapter is null, so only the button label changes. After that,
        // every row is rebound in the new mode.
        editMode = !editMode;
        if (editMode)
        {
            editDetailButton.setText("退出编辑");
        } else
        {
            editDetailButton.setText("修改");
        }
        if (timeSlotAdapter != null)
        {
            timeSlotAdapter.setEditMode(editMode);
            timeSlotAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 将选中的成员合并到时间段
     * 保留固定成员、mock 成员和未知成员，替换其余成员
     */
    public final void mergeMembersIntoSlot(TimeSlot slot, ArrayList<String> members)
    {
        // 保留固定成员、mock 成员和不在 memberInfoMap 中的成员
        ArrayList<SlotMember> kept = new ArrayList<>();
        for (SlotMember m : (List<SlotMember>) slot.members)
        {
            if (m.fixed || m.userId.startsWith("[[mock]]") || !memberInfoMap.containsKey(m.userId))
            {
                kept.add(m);
            }
        }

        // 清空并重新添加
        slot.members.clear();
        slot.members.addAll(kept);

        // 按成员 ID 添加新成员
        for (String memberStr : members)
        {
            String id = memberStr;
            String name = memberStr;
            MemberInfo3 info = memberInfoMap.get(id);
            if (info != null)
            {
                name = info.name;
            }
            String avatar = (info != null) ? info.avatar : null;
            slot.members.add(new SlotMember(name, avatar, id, false));
        }

        // 刷新卡片视图（只刷新一条）
        if (timeSlotAdapter != null)
        {
            // Only the changed card is refreshed. A slot that is not found in currentSlots
            // triggers no refresh.
            int idx = currentSlots.indexOf(slot);
            if (idx >= 0)
            {
                timeSlotAdapter.notifyItemChanged(idx);
            }
        }

        // 成员变化影响保存按钮
        updateSaveButton();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // 成员选择返回结果
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null)
        {
            if (pendingSlotIndex >= 0 && pendingSlotIndex < currentSlots.size())
            {
                ArrayList<String> atMemberIds = data.getStringArrayListExtra("result_members");
                if (atMemberIds != null)
                {
                    TimeSlot slot = currentSlots.get(pendingSlotIndex);

                    // 筛选出 memberInfoMap 中没有的 ID
                    ArrayList<String> missingIds = new ArrayList<>();
                    for (String id : atMemberIds)
                    {
                        if (!memberInfoMap.containsKey(id))
                        {
                            missingIds.add(id);
                        }
                    }

                    // When every ID is already known, the merge happens now. Otherwise the missing
                    // members are fetched first and the slot and full ID list go to BatchEvent.
                    if (missingIds.isEmpty())
                    {
                        // 全部已知，直接合并原始ID列表
                        mergeMembersIntoSlot(slot, atMemberIds);
                    } else
                    {
                        // 存在未知成员，先拉取成员信息
                        AppUtils2.fetchGroupMembers(
                                groupId,
                                missingIds,
                                new BatchEvent(this, slot, atMemberIds, 26)
                        );
                    }
                }
                // Cleared after a result for an in-range slot, whether or not the returned list
                // was null.
                pendingSlotIndex = -1;
            }
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // The null check covers the early return in onCreate, when no groupId was given.
        if (scheduleManager != null)
        {
            scheduleManager.removeWatermark();
        }
    }

}
