/*
 * Holds a case number, a target and a payload, and when run performs the UI step that number
 * selects, mostly the follow-up to an IM SDK or server callback. These steps update the contact
 * badge, notification switches, group-QR watermarks, schedule settings, clock-in records and
 * absence lists, or show error toasts. Each branch casts target and payload to the types it
 * expects, so a wrong pairing fails with ClassCastException when run() executes, not at
 * construction. Several branches collect member IDs into a set and either render at once when it
 * is empty, or call AppUtils2.fetchGroupMembers with a callback holding the activity and data.
 * Cases 11, 19, 23 and 27 accept callbacks of those types as target.
 */
package app.core;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.profile.NotificationSettingsActivity;
import com.meldero.maiyou.qrcode.GroupQRCodeActivity;
import com.meldero.maiyou.workbench.CreateWorkbenchGroupActivity;
import com.meldero.maiyou.workbench.FixedScheduleSettingsActivity;
import com.meldero.maiyou.workbench.LivestreamWorkbenchFragment;
import com.meldero.maiyou.workbench.benefit.GroupMemberBenefitDetailActivity;
import com.meldero.maiyou.workbench.clockIn.ClockInDetailActivity;
import com.meldero.maiyou.workbench.clockIn.ClockInRecordsActivity;
import com.meldero.maiyou.workbench.clockIn.EditAbsencesActivity;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.PrivacySetting;
import com.tencent.qcloud.tuikit.tuichat.component.WatermarkView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class UiTaskRunnable implements Runnable {
    /**
     * Selects the switch branch in run; 0 to 28 have their own cases and every other value,
     * negatives included, reaches default.
     */
    public final int taskId;
    /**
     * Owner object, cast per branch to a callback, activity, fragment or dialog.
     */
    public final Object target;
    /**
     * Result handed into the branch and cast per branch; several branches accept null and show a
     * fallback toast.
     */
    public final Object payload;

    public UiTaskRunnable(Object target, int taskId, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int i = this.taskId;
        Object target = this.target;
        Object payload = this.payload;
        // Declared outside the switch: falseValue is the default for the at-fixed flag in case 9,
        // and condition is the message-notification state in case 1, starting true.
        boolean falseValue = false;
        boolean condition = true;
        switch (i) {
            case 0:
                FriendshipListener listener = (FriendshipListener) target;
                V2TIMFriendApplicationResult result = (V2TIMFriendApplicationResult) payload;
                MainActivity job = listener.activity;
                // The friend-application unread count is copied onto the contact tab before
                // refreshTab redraws it, so the badge shows the new value.
                job.contactTab.unreadCount = result.getUnreadCount();
                job.refreshTab(job.contactTab);
                return;
            case 1:
                CallbackDispatcher dispatcher = (CallbackDispatcher) target;
                V2TIMReceiveMessageOptInfo info = (V2TIMReceiveMessageOptInfo) payload;
                int allReceiveMessageOpt = info.getAllReceiveMessageOpt();
                long duration = info.getDuration();
                NotificationSettingsActivity settingsActivity = (NotificationSettingsActivity) dispatcher.target;
                // DND is reported on only when a positive mute duration under a day is parsed
                // below.
                boolean isDndEnabled = false;
                // Only option value 2 is examined; any other value leaves notifications on and DND
                // off.
                if (allReceiveMessageOpt == 2) {
                    // a mute period of a day or longer counts as notifications switched off
                    if (duration >= 86400) {
                        condition = false;
                    } else if (duration > 0) {
                        // Reached only for a positive duration under a day; zero or negative
                        // durations leave notifications on and DND off without touching the times.
                        settingsActivity.startHour = info.getStartHour();
                        settingsActivity.startMinute = info.getStartMinute();
                        // The end time is the start plus the duration, carried into hours of the
                        // day. For example, a start of 8:15 and a duration of 5400 s gives 90 +
                        // 480 + 15 = 585 minutes, which is 9:45; 22:00 and 9 h end at 7:00.
                        int minutes = (int) (duration / 60);
                        int totalMinutes = minutes + settingsActivity.startHour * 60 + settingsActivity.startMinute;
                        settingsActivity.endHour = totalMinutes / 60 % 24;
                        settingsActivity.endMinute = totalMinutes % 60;
                        isDndEnabled = true;
                    }
                }
                // The notification switch and the DND row visibility share condition, so a mute of
                // a day or more hides the DND controls too.
                settingsActivity.messageNotificationSwitch.setChecked(condition);
                settingsActivity.dndSwitch.setChecked(isDndEnabled);
                settingsActivity.setDndVisible(condition);
                settingsActivity.updateTimeTexts();
                // Cleared last, after every switch and time text has been updated.
                settingsActivity.receiveOptLoaded = false;
                return;
            case 2:
                ProgressDialog progressDialog = (ProgressDialog) target;
                String errorMsg = (String) payload;
                // Dismisses the dialog first, then logs the upload-signature error under the
                // SelfDetailActivity tag and shows the same text as a short toast.
                progressDialog.dismiss();
                Logger2.e("SelfDetailActivity", "获取上传签名失败: " + errorMsg);
                ToastUtil.toastShortMessage("获取上传签名失败: " + errorMsg);
                return;
            case 3:
                PrivacySettingCallback callback = (PrivacySettingCallback) target;
                PrivacySetting privacySetting = (PrivacySetting) payload;
                GroupQRCodeActivity activity = (GroupQRCodeActivity) callback.activity;
                // Nothing happens when the activity has no watermark view.
                if (activity.watermarkView != null) {
                    if (privacySetting != null && privacySetting.isWatermarkEnabled()) {
                        // The lookup needs a group ID; without one, an enabled watermark is left
                        // as it was.
                        if (activity.groupId != null && activity.watermarkView != null) {
                            String userId = TUILogin.getUserId();
                            // Queries only the logged-in user's own member info; case 4 accepts a
                            // GroupQrMemberCallback as target and applies the resulting member
                            // name.
                            V2TIMManager.getGroupManager().getGroupMembersInfo(activity.groupId, Collections.singletonList(userId), new GroupQrMemberCallback(activity, userId, 0));
                        }
                    } else {
                        // The watermark is removed when privacy settings are
                        // missing or have it disabled.
                        activity.watermarkView.setVisibility(View.GONE);
                    }
                }
                return;
            case 4:
                GroupQrMemberCallback memberCallback = (GroupQrMemberCallback) target;
                String memberName = (String) payload;
                GroupQRCodeActivity activity1 = memberCallback.activity;
                WatermarkView watermarkView = activity1.watermarkView;
                if (watermarkView != null) {
                    // Shows the member name from payload and the login nickname, with an empty
                    // string in the third field.
                    watermarkView.setWatermarkInfo(memberName, TUILogin.getNickName(), "");
                    // bringToFront keeps the watermark drawn above sibling
                    // views, and invalidate forces a redraw with the new text.
                    activity1.watermarkView.setVisibility(View.VISIBLE);
                    activity1.watermarkView.bringToFront();
                    activity1.watermarkView.invalidate();
                }
                return;
            case 5:
                GroupJoinTypeCallback joinTypeCallback = (GroupJoinTypeCallback) target;
                String errMsg = (String) payload;
                // Uses the callback's activity as toast context and appends the SDK error text.
                Toast.makeText(joinTypeCallback.activity, "设置失败: " + errMsg, 0).show();
                return;
            case 6:
                CreateWorkbenchGroupActivity activity3 = (CreateWorkbenchGroupActivity) target;
                Exception e = (Exception) payload;
                // Dismisses the progress dialog, logs the exception message and asks the user,
                // through a toast, to choose another image.
                activity3.dismissProgressDialog();
                Logger2.e("CreateWorkbenchGroup", "图片处理失败: " + e.getMessage());
                Toast.makeText(activity3, "图片处理失败，请选择其他图片", 0).show();
                return;
            case 7:
                CallbackDispatcher dispatcher2 = (CallbackDispatcher) target;
                String groupId = (String) payload;
                CreateWorkbenchGroupActivity workbenchActivity = (CreateWorkbenchGroupActivity) dispatcher2.target;
                // TextUtils.isEmpty covers both null and empty, so neither is queried; the user
                // gets an error toast instead.
                if (TextUtils.isEmpty(groupId)) {
                    Logger2.e("CreateWorkbenchGroup", "刷新群组信息失败: groupId 为空");
                    Toast.makeText(workbenchActivity, "群信息异常，请稍后重试", 0).show();
                } else {
                    // Asks the SDK for this one group's info, with ResponseCallback receiving the
                    // activity, a 0 argument and the ID.
                    V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(groupId), new ResponseCallback(workbenchActivity, 0, groupId));
                }
                return;
            case 8:
                ScheduleCallback scheduleCallback = (ScheduleCallback) target;
                String errorMessage = (String) payload;
                FixedScheduleSettingsActivity scheduleActivity = scheduleCallback.activity;
                // Turns the saving state off so the activity leaves it after a failed save, then
                // shows the error text.
                scheduleActivity.setSaving(false);
                ToastUtil.toastShortMessage("保存失败: " + errorMessage);
                return;
            case 9:
                ScheduleCallback scheduleCallback2 = (ScheduleCallback) target;
                ScheduleData data = (ScheduleData) payload;
                // Null data and data without slots both end in the same no-fixed-schedule toast.
                if (data != null) {
                    // A null server flag counts as false; for example, getAddFixedEnabled()
                    // returning null makes savedAddFixedEnabled false.
                    Boolean addFixedEnabled = data.getAddFixedEnabled() != null ? data.getAddFixedEnabled() : false;
                    FixedScheduleSettingsActivity scheduleActivity2 = scheduleCallback2.activity;
                    scheduleActivity2.savedAddFixedEnabled = addFixedEnabled.booleanValue();
                    if (data.getAtFixedEnabled() != null) {
                        falseValue = data.getAtFixedEnabled();
                    }
                    // falseValue stays false unless getAtFixedEnabled is non-null, which gives the
                    // at-fixed flag the same null-as-false default.
                    scheduleActivity2.savedAtFixedEnabled = falseValue;
                    // Working flags are set equal to the saved ones, and the two switch bars show
                    // them.
                    scheduleActivity2.addFixedEnabled = scheduleActivity2.savedAddFixedEnabled;
                    scheduleActivity2.atFixedEnabled = scheduleActivity2.savedAtFixedEnabled;
                    scheduleActivity2.enableAddFixedSingersBar.setChecked(scheduleActivity2.addFixedEnabled);
                    scheduleActivity2.enableAtFixedSingersBar.setChecked(scheduleActivity2.savedAtFixedEnabled);
                    if (data.getSlots() != null) {
                        List<ScheduleSlot> slots = data.getSlots();
                        // The HashSet merges IDs shared by several slots, so each member is looked
                        // up once; slots with [A, B] and [B, C] give {A, B, C}.
                        HashSet memberIds = new HashSet();
                        for (ScheduleSlot slot : slots) {
                            if (slot.getOtherMemberIds() != null) {
                                memberIds.addAll(slot.getOtherMemberIds());
                            }
                            if (slot.getFixedMemberIds() != null) {
                                memberIds.addAll(slot.getFixedMemberIds());
                            }
                        }
                        // With no member IDs the slots bind at once; otherwise data travels
                        // through the fetch in a ResponseCallback, and case 11 binds slots from a
                        // ScheduleData payload given such a target.
                        if (memberIds.isEmpty()) {
                            scheduleActivity2.bindSlots(data.getSlots());
                        } else {
                            AppUtils2.fetchGroupMembers(scheduleActivity2.groupId, new ArrayList(memberIds), new ResponseCallback(scheduleActivity2, 1, data));
                        }
                    } else {
                        ToastUtil.toastShortMessage("暂无固定档数据");
                    }
                } else {
                    ToastUtil.toastShortMessage("暂无固定档数据");
                }
                return;
            case 10:
                ScheduleCallback scheduleCallback3 = (ScheduleCallback) target;
                AdminRole adminRole = (AdminRole) payload;
                FixedScheduleSettingsActivity activity4 = scheduleCallback3.activity;
                // A null role counts as non-admin.
                if (adminRole != null && adminRole.isAdmin()) {
                    activity4.canEdit = true;
                    activity4.editDetailButton.setVisibility(View.VISIBLE);
                    activity4.enableAddFixedSingersBar.setMask(false);
                    activity4.enableAtFixedSingersBar.setMask(false);
                } else {
                    // Non-admins lose both the edit and save buttons and see both switch bars
                    // masked and dimmed to half opacity.
                    activity4.canEdit = false;
                    activity4.editDetailButton.setVisibility(View.GONE);
                    activity4.saveSettingsButton.setVisibility(View.GONE);
                    activity4.enableAddFixedSingersBar.setMask(true);
                    activity4.enableAddFixedSingersBar.setAlpha(0.5f);
                    activity4.enableAtFixedSingersBar.setMask(true);
                    activity4.enableAtFixedSingersBar.setAlpha(0.5f);
                }
                // Refreshes the slot adapter, when one exists, so the list redraws after the
                // permission change.
                androidx.recyclerview.widget.RecyclerView.Adapter adapter = activity4.timeSlotAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            // Binds the slots of the ScheduleData payload to the activity held in the
            // ResponseCallback's second field; the payload must be non-null.
            case 11:
                ((FixedScheduleSettingsActivity) ((ResponseCallback) target).second).bindSlots(((ScheduleData) payload).getSlots());
                return;
            case 12:
                LivestreamWorkbenchFragment workbenchFragment = (LivestreamWorkbenchFragment) target;
                ImageView imageView = (ImageView) payload;
                // getWidth and getHeight are 0 until the view is laid out, so the rounded outline
                // uses whatever size the view has when this runs.
                imageView.setOutlineProvider(new RoundedOutlineProvider(workbenchFragment, imageView.getWidth(), imageView.getHeight(), 1));
                imageView.setClipToOutline(true);
                return;
            // Binds the group selector view from payload, with an empty list, to the fragment held
            // in the ResponseCallback.
            case 13:
                ((LivestreamWorkbenchFragment) ((ResponseCallback) target).second).bindGroupSelector((View) payload, new ArrayList<>());
                return;
            case 14:
                // Delegates to a static helper with the fragment and the chosen NameValuePair.
                LivestreamWorkbenchFragment.applyGroupSelection((LivestreamWorkbenchFragment) ((CallbackDispatcher) target).target, (NameValuePair) payload);
                return;
            case 15:
                BenefitDetailCallback benefitCallback = (BenefitDetailCallback) target;
                Map profiles = (Map) payload;
                GroupMemberBenefitDetailActivity activity5 = benefitCallback.activity;
                // Marked loaded even when the map is null, so renderMembers still runs using
                // whatever profiles were already cached.
                activity5.profilesLoaded = true;
                if (profiles != null) {
                    // putAll merges into the existing map, replacing entries that share a key.
                    activity5.memberProfiles.putAll(profiles);
                }
                activity5.renderMembers();
                return;
            case 16:
                ClockInDetailCallback detailCallback = (ClockInDetailCallback) target;
                AdminRole adminRole2 = (AdminRole) payload;
                // A null role means not editable; the static helper then sets the edit buttons
                // from editable.
                boolean isAdmin = adminRole2 != null && adminRole2.isAdmin();
                detailCallback.activity.editable = isAdmin;
                ClockInDetailActivity.setEditButtonsVisibility(detailCallback.activity);
                return;
            case 17:
                ClockInDetailCallback detailCallback2 = (ClockInDetailCallback) target;
                String errMsg2 = (String) payload;
                ToastUtil.toastShortMessage("加载失败: " + errMsg2);
                // The detail screen closes after the error toast.
                detailCallback2.activity.finish();
                return;
            case 18:
                ClockInDetailCallback detailCallback3 = (ClockInDetailCallback) target;
                ClockInDetail detailData = (ClockInDetail) payload;
                ClockInDetailActivity activity6 = detailCallback3.activity;
                if (detailData != null) {
                    // Stores the hours and shows them as start:00-end:00; hours 9 and 11 give
                    // "9:00-11:00", formatted with Locale.CHINA.
                    activity6.spareInt1 = detailData.getStartHour();
                    activity6.spareInt2 = detailData.getEndHour();
                    Object[] args = new Object[2];
                    args[0] = Integer.valueOf(activity6.spareInt1);
                    args[1] = Integer.valueOf(activity6.spareInt2);
                    activity6.timeRangeText.setText(String.format(Locale.CHINA, "%d:00-%d:00", args));
                    // Collects every account the detail mentions (hosts, mic-slot claim targets,
                    // absentees and gift-name keys) so a single fetch resolves them all.
                    HashSet memberIds2 = new HashSet();
                    if (detailData.getHostTxAccounts() != null) {
                        memberIds2.addAll(detailData.getHostTxAccounts());
                    }
                    if (detailData.getMicSlotClaims() != null) {
                        List<ClaimInfo> claims = detailData.getMicSlotClaims();
                        for (ClaimInfo claim : claims) {
                            memberIds2.add(claim.getTargetTxAccount());
                        }
                    }
                    if (detailData.getAbsences() != null) {
                        List<TxAccountInfo> accounts = detailData.getAbsences();
                        for (TxAccountInfo account : accounts) {
                            memberIds2.add(account.getTxAccount());
                        }
                    }
                    if (detailData.getGiftNames() != null) {
                        memberIds2.addAll(detailData.getGiftNames().keySet());
                    }
                    // With no accounts the detail applies directly; otherwise a
                    // DetailResultCallback with argument 0 carries the activity and data through
                    // the fetch.
                    if (memberIds2.isEmpty()) {
                        activity6.applyDetail(detailData);
                    } else {
                        AppUtils2.fetchGroupMembers(activity6.groupId, new ArrayList(memberIds2), new DetailResultCallback(activity6, detailData, 0));
                    }
                } else {
                    // A null detail shows a load-failure toast and closes the screen.
                    ToastUtil.toastShortMessage("加载失败");
                    activity6.finish();
                }
                return;
            // Applies a ClockInDetail to the callback's activity, which must be a
            // ClockInDetailActivity.
            case 19:
                DetailResultCallback detailResultCallback = (DetailResultCallback) target;
                ClockInDetail data2 = (ClockInDetail) payload;
                ((ClockInDetailActivity) detailResultCallback.activity).applyDetail(data2);
                return;
            case 20:
                AdminRole role = (AdminRole) payload;
                if (role != null) {
                    role.isAdmin();
                }
                return;
            case 21:
                ClockInCallback clockInCallback2 = (ClockInCallback) target;
                ToastUtil.toastShortMessage("加载失败: " + ((String) payload));
                ClockInRecordsActivity activity8 = clockInCallback2.activity;
                // Installs an adapter over an empty list, so the records list shows nothing after
                // the failure.
                activity8.clockInList.setAdapter(new ClockInRecordsAdapter(activity8, new ArrayList(), 0));
                return;
            case 22:
                ClockInCallback clockInCallback3 = (ClockInCallback) target;
                ClockInHolder holder = (ClockInHolder) payload;
                ClockInRecordsActivity activity9 = clockInCallback3.activity;
                // A null holder and a null record list both give the no-data toast and an empty
                // list.
                if (holder != null && holder.getClockInRecords() != null) {
                    List<MicRoundSummary> rounds = holder.getClockInRecords();
                    // Unlike case 18, only hosts and mic-slot claim targets are gathered, across
                    // all rounds and deduplicated by the set.
                    HashSet memberIds3 = new HashSet();
                    for (MicRoundSummary round : rounds) {
                        if (round.getHostTxAccounts() != null) {
                            memberIds3.addAll(round.getHostTxAccounts());
                        }
                        if (round.getMicSlotClaims() != null) {
                            List<ClaimInfo> claims2 = round.getMicSlotClaims();
                            for (ClaimInfo claim2 : claims2) {
                                memberIds3.add(claim2.getTargetTxAccount());
                            }
                        }
                    }
                    if (memberIds3.isEmpty()) {
                        activity9.renderRecords(holder.getClockInRecords());
                    } else {
                        // A DetailResultCallback with argument 1 carries the activity and holder
                        // through the fetch; case 23 accepts that pair and renders the records.
                        AppUtils2.fetchGroupMembers(activity9.groupId, new ArrayList(memberIds3), new DetailResultCallback(activity9, holder, 1));
                    }
                } else {
                    ToastUtil.toastShortMessage("暂无打卡数据");
                    activity9.clockInList.setAdapter(new ClockInRecordsAdapter(activity9, new ArrayList(), 0));
                }
                return;
            case 23:
                DetailResultCallback detailResultCallback2 = (DetailResultCallback) target;
                ClockInHolder clockInHolder = (ClockInHolder) payload;
                ClockInRecordsActivity activity10 = (ClockInRecordsActivity) detailResultCallback2.activity;
                List<MicRoundSummary> records = clockInHolder.getClockInRecords();
                activity10.renderRecords(records);
                return;
            case 24:
                MemberQueryCallback memberQueryCallback = (MemberQueryCallback) target;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) payload;
                ClockInRecordsActivity activity11 = memberQueryCallback.activity;
                // Proceeds only while the sheet is showing and has a window, so a dismissed sheet
                // is left alone.
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing() && bottomSheetDialog.getWindow() != null) {
                    String loginUser = TUILogin.getLoginUser();
                    // No member lookup is made without a logged-in user ID.
                    if (loginUser == null || loginUser.isEmpty()) {
                        return;
                    }
                    ArrayList<String> identifiers = StringUtils2.singletonList(loginUser);
                    // Queries only the current user's membership; BatchEvent receives the
                    // activity, user ID and dialog.
                    V2TIMManager.getGroupManager().getGroupMembersInfo(activity11.groupId, identifiers, new BatchEvent(activity11, loginUser, bottomSheetDialog, 29));
                    return;
                }
                return;
            case 25:
                AbsencesRoundCallback editAbsencesCallback = (AbsencesRoundCallback) target;
                ClockInRound data3 = (ClockInRound) payload;
                EditAbsencesActivity activity12 = editAbsencesCallback.activity;
                if (data3 != null) {
                    // Same hour-range text as case 18, here on the absence editor.
                    activity12.rangeStart = data3.getStartHour();
                    activity12.rangeEnd = data3.getEndHour();
                    Object[] args2 = new Object[2];
                    args2[0] = Integer.valueOf(activity12.rangeStart);
                    args2[1] = Integer.valueOf(activity12.rangeEnd);
                    activity12.timeRangeText.setText(String.format(Locale.CHINA, "%d:00-%d:00", args2));
                    // Only absentee accounts are gathered for this screen.
                    HashSet memberIds4 = new HashSet();
                    if (data3.getAbsences() != null) {
                        List<TxAccountInfo> accounts2 = data3.getAbsences();
                        for (TxAccountInfo account2 : accounts2) {
                            memberIds4.add(account2.getTxAccount());
                        }
                    }
                    if (memberIds4.isEmpty()) {
                        activity12.refreshMembers(data3);
                    } else {
                        // A DetailResultCallback with argument 2 carries the round through the
                        // fetch; case 27 accepts such a target with a ClockInRound payload.
                        AppUtils2.fetchGroupMembers(activity12.groupId, new ArrayList(memberIds4), new DetailResultCallback(activity12, data3, 2));
                    }
                } else {
                    // A null round shows a load-failure toast and closes the editor.
                    ToastUtil.toastShortMessage("加载失败");
                    activity12.finish();
                }
                return;
            case 26:
                AbsencesRoundCallback editAbsencesCallback2 = (AbsencesRoundCallback) target;
                String errMsg3 = (String) payload;
                ToastUtil.toastShortMessage("加载失败: " + errMsg3);
                // The editor closes after the error toast.
                editAbsencesCallback2.activity.finish();
                return;
            case 27:
                DetailResultCallback detailResultCallback3 = (DetailResultCallback) target;
                ClockInRound data4 = (ClockInRound) payload;
                ((EditAbsencesActivity) detailResultCallback3.activity).refreshMembers(data4);
                return;
            // Adds the payload list to the absence editor's members; element types are not checked
            // here.
            case 28:
                DetailResultCallback detailResultCallback4 = (DetailResultCallback) target;
                List members = (List) payload;
                ((EditAbsencesActivity) detailResultCallback4.activity).addMembers(members);
                return;
            // Every taskId not matched above, negatives and values over 28 included, is handled as
            // a failed save on the absence editor.
            default:
                AbsencesRoundCallback editAbsencesCallback3 = (AbsencesRoundCallback) target;
                String errMsg4 = (String) payload;
                ToastUtil.toastShortMessage("保存失败: " + errMsg4);
                EditAbsencesActivity activity13 = editAbsencesCallback3.activity;
                // Re-enables the save button and restores its label so another save can be
                // attempted.
                activity13.saveButton.setEnabled(true);
                activity13.saveButton.setText("保存");
        }
    }
}
