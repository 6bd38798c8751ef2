/*
 * Runs one of many small UI tasks, chosen by an integer task type, after casting the stored target
 * and payload to the types that case expects. Most cases finish a network callback for a clock-in
 * or settings editing screen. They show a failure toast and then close or re-enable the screen, or
 * fill in a loaded round and either render it or first fetch the group members it names. Others
 * toggle editing by admin role or open the soft keyboard on a field. A target or payload of the
 * wrong type throws ClassCastException.
 */
package app.core;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.meldero.maiyou.workbench.clockIn.EditGiftsActivity;
import com.meldero.maiyou.workbench.clockIn.EditHostsActivity;
import com.meldero.maiyou.workbench.clockIn.EditMicSlotClaimsActivity;
import com.meldero.maiyou.workbench.host.HostScheduleSettingsActivity;
import com.meldero.maiyou.workbench.setting.BiddingHierarchySettingsActivity;
import com.meldero.maiyou.workbench.setting.ReportGiftsActivity;
import com.meldero.maiyou.workbench.setting.RobotProfileSettingsActivity;
import com.meldero.maiyou.workbench.setting.RoundBasicSettingsActivity;
import com.meldero.maiyou.workbench.setting.RoundOtherSettingsActivity;
import com.meldero.maiyou.workbench.setting.RoundStatisticsSettingsActivity;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public final class UiTaskRunnable2 implements Runnable {
    /**
     * Selects the switch branch in run; any value outside 0 to 28 runs the default branch.
     */
    public final int taskType;
    /**
     * Callback or activity the chosen task acts on; the class it must have depends on taskType.
     */
    public final Object target;
    /**
     * Task input, such as an error message, a loaded round, a member list or an EditText, cast
     * separately in each case.
     */
    public final Object payload;

    /**
     * Target comes first and taskType second, unlike the field order.
     */
    public UiTaskRunnable2(Object target, int taskType, Object payload) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskType) {
            // Loading the gift round failed: shows the error in a short toast and closes the gifts
            // editor.
            case 0:
                GiftsRoundCallback cb1 = (GiftsRoundCallback) target;
                String err1 = (String) payload;
                ToastUtil.toastShortMessage("加载失败: " + err1);
                cb1.activity.finish();
                break;
            case 1:
                GiftsRoundCallback cb2 = (GiftsRoundCallback) target;
                ClockInRound info = (ClockInRound) payload;
                EditGiftsActivity act = cb2.activity;
                // A null round is handled as a failed load; otherwise the hour range is shown, so
                // hours 9 and 21 display as 9:00-21:00.
                if (info != null) {
                    int unused = EditGiftsActivity.DEFAULT_VALUE;
                    act.rangeStart = info.getStartHour();
                    act.rangeEnd = info.getEndHour();
                    act.timeRangeText.setText(String.format(Locale.CHINA, "%d:00-%d:00", act.rangeStart, act.rangeEnd));
                    // Collects the distinct member ids keyed in the round's gift map; with none,
                    // the gifts render at once, otherwise member details are fetched first for
                    // those ids.
                    Set<String> ids = new HashSet<>();
                    if (info.getGifts() != null) ids.addAll(info.getGifts().keySet());
                    if (ids.isEmpty()) act.reloadGifts(info);
                    else AppUtils2.fetchGroupMembers(act.groupId, new ArrayList<>(ids), new MemberLoadCallback(act, info, 4));
                } else {
                    ToastUtil.toastShortMessage("加载失败");
                    act.finish();
                }
                break;
            // Renders the gifts editor from the round carried as payload.
            case 2:
                MemberLoadCallback cb01 = (MemberLoadCallback) target;
                ClockInRound info01 = (ClockInRound) payload;
                int unused2 = EditGiftsActivity.DEFAULT_VALUE;
                ((EditGiftsActivity) cb01.activity).reloadGifts(info01);
                break;
            // Adds fetched member entries to the gifts editor.
            case 3:
                MemberLoadCallback cb01_2 = (MemberLoadCallback) target;
                List members = (List) payload;
                int unused3 = EditGiftsActivity.DEFAULT_VALUE;
                ((EditGiftsActivity) cb01_2.activity).addGifts(members);
                break;
            // Saving gifts failed: shows the error, re-enables the save button and restores its
            // save label so the user can retry.
            case 4:
                GiftsRoundCallback cb3 = (GiftsRoundCallback) target;
                String err2 = (String) payload;
                ToastUtil.toastShortMessage("保存失败: " + err2);
                EditGiftsActivity actSave2 = cb3.activity;
                actSave2.saveButton.setEnabled(true);
                actSave2.saveButton.setText("保存");
                break;
            case 5:
                HostsRoundCallback cb4 = (HostsRoundCallback) target;
                String err3 = (String) payload;
                ToastUtil.toastShortMessage("加载失败: " + err3);
                cb4.activity.finish();
                break;
            // Same flow as case 1 for the hosts editor, except that ids come from the round's host
            // list instead of gift-map keys, and duplicates collapse in the set.
            case 6:
                HostsRoundCallback cb5 = (HostsRoundCallback) target;
                ClockInRound info2 = (ClockInRound) payload;
                EditHostsActivity act2 = cb5.activity;
                if (info2 != null) {
                    int unused4 = EditHostsActivity.DEFAULT_VALUE;
                    act2.rangeStart = info2.getStartHour();
                    act2.rangeEnd = info2.getEndHour();
                    act2.timeRangeText.setText(String.format(Locale.CHINA, "%d:00-%d:00", act2.rangeStart, act2.rangeEnd));
                    Set<String> ids2 = new HashSet<>();
                    if (info2.getHosts() != null) ids2.addAll(info2.getHosts());
                    if (ids2.isEmpty()) act2.loadHosts(info2);
                    else AppUtils2.fetchGroupMembers(act2.groupId, new ArrayList<>(ids2), new MemberLoadCallback(act2, info2, 6));
                } else {
                    ToastUtil.toastShortMessage("加载失败");
                    act2.finish();
                }
                break;
            // Cases 7 and 8 are the hosts-editor counterparts of cases 2 and 3: case 7 loads hosts
            // from a round and case 8 adds fetched members.
            case 7:
                MemberLoadCallback cb02 = (MemberLoadCallback) target;
                ClockInRound info02 = (ClockInRound) payload;
                int unused5 = EditHostsActivity.DEFAULT_VALUE;
                ((EditHostsActivity) cb02.activity).loadHosts(info02);
                break;
            case 8:
                MemberLoadCallback cb02_2 = (MemberLoadCallback) target;
                List hostMembers = (List) payload;
                int unused6 = EditHostsActivity.DEFAULT_VALUE;
                ((EditHostsActivity) cb02_2.activity).addHosts(hostMembers);
                break;
            // Hosts-save failure, handled like case 4.
            case 9:
                HostsRoundCallback cb6 = (HostsRoundCallback) target;
                String err4 = (String) payload;
                ToastUtil.toastShortMessage("保存失败: " + err4);
                EditHostsActivity actHost = cb6.activity;
                actHost.saveButton.setEnabled(true);
                actHost.saveButton.setText("保存");
                break;
            // Mic-slot claims version of the round flow; here the ids are each claim's target
            // account, so two claims on one account lead to a single lookup.
            case 10:
                EditMicSlotClaimsCallback cb7 = (EditMicSlotClaimsCallback) target;
                ClaimListResult info3 = (ClaimListResult) payload;
                EditMicSlotClaimsActivity act3 = cb7.activity;
                if (info3 != null) {
                    int unused7 = EditMicSlotClaimsActivity.DEFAULT_MODE;
                    act3.rangeStart = info3.getStartHour();
                    act3.rangeEnd = info3.getEndHour();
                    act3.timeRangeText.setText(String.format(Locale.CHINA, "%d:00-%d:00", act3.rangeStart, act3.rangeEnd));
                    Set<String> ids5 = new HashSet<>();
                    if (info3.getClaims() != null) {
                        for (ClaimInfo c : (List<ClaimInfo>) info3.getClaims()) ids5.add(c.getTargetTxAccount());
                    }
                    if (ids5.isEmpty()) act3.applyClaims(info3);
                    else AppUtils2.fetchGroupMembers(act3.groupId, new ArrayList<>(ids5), new MemberLoadCallback(act3, info3, 8));
                } else {
                    ToastUtil.toastShortMessage("加载失败");
                    act3.finish();
                }
                break;
            // Claims load error: toast, then close the editor, as in cases 0 and 5.
            case 11:
                EditMicSlotClaimsCallback cb8 = (EditMicSlotClaimsCallback) target;
                String err5 = (String) payload;
                ToastUtil.toastShortMessage("加载失败: " + err5);
                cb8.activity.finish();
                break;
            // Cases 12 and 13 apply a claims result or a fetched member list to the claims editor.
            case 12:
                MemberLoadCallback cb03 = (MemberLoadCallback) target;
                ClaimListResult info03 = (ClaimListResult) payload;
                int unused8 = EditMicSlotClaimsActivity.DEFAULT_MODE;
                ((EditMicSlotClaimsActivity) cb03.activity).applyClaims(info03);
                break;
            case 13:
                MemberLoadCallback cb03_2 = (MemberLoadCallback) target;
                List micMembers = (List) payload;
                int unused9 = EditMicSlotClaimsActivity.DEFAULT_MODE;
                ((EditMicSlotClaimsActivity) cb03_2.activity).applyMemberList(micMembers);
                break;
            // Claims-save failure, handled like case 4.
            case 14:
                EditMicSlotClaimsCallback cb9 = (EditMicSlotClaimsCallback) target;
                String err6 = (String) payload;
                ToastUtil.toastShortMessage("保存失败: " + err6);
                EditMicSlotClaimsActivity actMic = cb9.activity;
                actMic.saveButton.setEnabled(true);
                actMic.saveButton.setText("保存");
                break;
            // Replaces the panel's gift names, using an empty list in place of null so the adapter
            // never sees null, then redraws every row.
            case 15:
                CallbackDispatcher cb10 = (CallbackDispatcher) target;
                List names = (List) payload;
                GiftNamesPanel panel = (GiftNamesPanel) cb10.target;
                panel.names = (names != null) ? names : new ArrayList<>();
                panel.adapter.notifyDataSetChanged();
                break;
            // Adds the payload text and the logged-in user's nickname as a watermark on the filter
            // state held in the callback.
            case 16:
                ResponseCallback cb11 = (ResponseCallback) target;
                String txt = (String) payload;
                FilterState.addWatermark((FilterState) cb11.second, txt, TUILogin.getNickName(), null);
                break;
            // Schedule save failed: resets the save buttons with false, then shows the error
            // toast.
            case 17:
                SlotCallback cb12 = (SlotCallback) target;
                String err7 = (String) payload;
                int unused10 = HostScheduleSettingsActivity.DEFAULT_VALUE;
                cb12.activity.updateSaveButtons(false);
                ToastUtil.toastShortMessage("保存失败: " + err7);
                break;
            case 18:
                SlotCallback cb13 = (SlotCallback) target;
                TimeSlotList timeInfo = (TimeSlotList) payload;
                // Needs both the list and its slots; otherwise it shows a no-schedule-data toast
                // and leaves the view unchanged.
                if (timeInfo != null && timeInfo.getTimeSlots() != null) {
                    int unused11 = HostScheduleSettingsActivity.DEFAULT_VALUE;
                    HostScheduleSettingsActivity act13 = cb13.activity;
                    Set<String> ids13 = new HashSet<>();
                    // Merges member ids from every slot, skipping slots whose id list is null;
                    // with no ids the slots bind directly, otherwise members are fetched with a
                    // ResponseCallback that carries the slot list.
                    for (ScheduleItem st : (List<ScheduleItem>) timeInfo.getTimeSlots()) {
                        if (st.getMemberIds() != null) ids13.addAll(st.getMemberIds());
                    }
                    if (ids13.isEmpty()) act13.bindSlots(timeInfo.getTimeSlots());
                    else AppUtils2.fetchGroupMembers(act13.groupId, new ArrayList<>(ids13), new ResponseCallback(act13, 5, timeInfo));
                } else ToastUtil.toastShortMessage("暂无主持排档数据");
                break;
            // Shows the edit button only for a non-null admin role, and a null role hides it; the
            // slot rows are then redrawn if the adapter exists.
            case 19:
                SlotCallback cb14 = (SlotCallback) target;
                AdminRole role13 = (AdminRole) payload;
                boolean editable13 = role13 != null && role13.isAdmin();
                HostScheduleSettingsActivity act14 = cb14.activity;
                if (editable13) act14.editButton.setVisibility(View.VISIBLE);
                else act14.editButton.setVisibility(View.GONE);
                if (act14.slotAdapter != null) act14.slotAdapter.notifyDataSetChanged();
                break;
            // Binds the payload's slots to the activity held in the callback's second value.
            case 20:
                ResponseCallback cb15 = (ResponseCallback) target;
                TimeSlotList timeInfo15 = (TimeSlotList) payload;
                HostScheduleSettingsActivity act15 = (HostScheduleSettingsActivity) cb15.second;
                int unused = HostScheduleSettingsActivity.DEFAULT_VALUE;
                act15.bindSlots(timeInfo15.getTimeSlots());
                break;
            // Stores admin status in the modified flag and hides the save button for non-admins;
            // this branch never shows the button again.
            case 21:
                BiddingSettingsCallback cb16 = (BiddingSettingsCallback) target;
                AdminRole role16 = (AdminRole) payload;
                boolean editable16 = role16 != null && role16.isAdmin();
                BiddingHierarchySettingsActivity act16 = cb16.activity;
                act16.modified = editable16;
                if (!editable16) act16.saveBtn.setVisibility(View.GONE);
                break;
            // Opens the soft keyboard on the given field. Flag 1 is SHOW_IMPLICIT, and the null
            // check covers a missing input service.
            case 22:
                ReportGiftsActivity act17 = (ReportGiftsActivity) target;
                EditText et17 = (EditText) payload;
                int unused12 = ReportGiftsActivity.DEFAULT_VALUE;
                InputMethodManager imm17 = (InputMethodManager) act17.getSystemService("input_method");
                if (imm17 != null) imm17.showSoftInput(et17, 1);
                break;
            // Compresses the chosen avatar image on whatever thread this runnable runs on. On
            // success it posts a follow-up task with the result and name to the UI thread; on
            // failure it logs the message and posts a different UI task.
            case 23:
                RobotProfileSettingsActivity act18 = (RobotProfileSettingsActivity) target;
                String name18 = (String) payload;
                Pattern unusedPattern = RobotProfileSettingsActivity.NAME_PATTERN;
                try {
                    CompressedImage result18 = ImageCompressor.compress(act18, act18.avatarUri);
                    act18.runOnUiThread(new TaskDispatcher(act18, result18, name18, 28));
                } catch (Exception e18) {
                    Logger2.e("RobotProfileSettings", "processImage failed: " + e18.getMessage());
                    act18.runOnUiThread(new DispatchRunnable3(act18, 12));
                }
                break;
            // Same keyboard request as case 22, for the basic round settings screen.
            case 24:
                RoundBasicSettingsActivity act19 = (RoundBasicSettingsActivity) target;
                EditText et19 = (EditText) payload;
                int unused13 = RoundBasicSettingsActivity.DEFAULT_MINUTE;
                InputMethodManager imm19 = (InputMethodManager) act19.getSystemService("input_method");
                if (imm19 != null) imm19.showSoftInput(et19, 1);
                break;
            // Editability comes from the role, where a null role means not editable, and is
            // applied to the basic settings screen.
            case 25:
                UpdateCallback2 cb20 = (UpdateCallback2) target;
                AdminRole role20 = (AdminRole) payload;
                boolean editable20 = role20 != null && role20.isAdmin();
                RoundBasicSettingsActivity act20 = cb20.activity;
                // The flag is set before the permission is applied, so it sees the new value.
                act20.editable = editable20;
                RoundBasicSettingsActivity.applyEditableState(act20);
                break;
            // Keyboard request as in case 22.
            case 26:
                RoundOtherSettingsActivity act21 = (RoundOtherSettingsActivity) target;
                EditText et21 = (EditText) payload;
                int unused14 = RoundOtherSettingsActivity.DEFAULT_MODE;
                InputMethodManager imm21 = (InputMethodManager) act21.getSystemService("input_method");
                if (imm21 != null) imm21.showSoftInput(et21, 1);
                break;
            // Role-based editability for the other-settings screen; the flag is stored before
            // applyPermission reads the activity.
            case 27:
                LoadCallback cb22 = (LoadCallback) target;
                AdminRole role22 = (AdminRole) payload;
                boolean editable22 = role22 != null && role22.isAdmin();
                RoundOtherSettingsActivity act22 = cb22.activity;
                act22.editable = editable22;
                RoundOtherSettingsActivity.applyPermission(act22);
                break;
            // Keyboard request as in case 22.
            case 28:
                RoundStatisticsSettingsActivity act23 = (RoundStatisticsSettingsActivity) target;
                EditText et23 = (EditText) payload;
                int unused15 = RoundStatisticsSettingsActivity.DEFAULT_MODE;
                InputMethodManager imm23 = (InputMethodManager) act23.getSystemService("input_method");
                if (imm23 != null) imm23.showSoftInput(et23, 1);
                break;
            // Any other taskType, negatives included, runs the statistics-screen permission
            // update, so a value outside the range throws ClassCastException unless target is a
            // RoundStatisticsCallback.
            default:
                RoundStatisticsCallback cb24 = (RoundStatisticsCallback) target;
                AdminRole role24 = (AdminRole) payload;
                boolean editable24 = role24 != null && role24.isAdmin();
                RoundStatisticsSettingsActivity act24 = cb24.activity;
                act24.editable = editable24;
                RoundStatisticsSettingsActivity.applyPermission(act24);
                break;
        }
    }
}
