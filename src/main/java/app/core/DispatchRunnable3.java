/*
 * Packs many small UI callbacks into one Runnable: the constructor stores a target and a kind, and
 * run() switches on the kind, casts the target to the type that kind expects and performs that
 * kind's step. Most kinds end a save or load flow on a settings screen by showing a toast,
 * resetting edit state or finishing the activity. Others resize a list, refresh an adapter, query
 * group membership, or forward to a single call on a UI or engine object. Each kind must be paired
 * with its matching target type; a mismatch surfaces as a ClassCastException inside run().
 */
package app.core;

import android.view.View;
import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.widget.DropDownMenu;
import com.meldero.maiyou.workbench.clockIn.ClockInRecordsActivity;
import com.meldero.maiyou.workbench.clockIn.EditMicSlotClaimsActivity;
import com.meldero.maiyou.workbench.host.HostScheduleSettingsActivity;
import com.meldero.maiyou.workbench.setting.BiddingHierarchySettingsActivity;
import com.meldero.maiyou.workbench.setting.RobotProfileSettingsActivity;
import com.meldero.maiyou.workbench.setting.RoundBasicSettingsActivity;
import com.meldero.maiyou.workbench.setting.RoundOtherSettingsActivity;
import com.meldero.maiyou.workbench.setting.RoundStatisticsSettingsActivity;
import com.meldero.maiyou.workbench.toptask.ToptaskCardsActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.action.PopDialogAdapter;
import com.tencent.qcloud.tuikit.timcommon.component.action.PopMenuAdapter;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView;
import com.tencent.qcloud.tuikit.tuichat.component.camera.view.CameraView;
import com.tencent.qcloud.tuikit.tuichat.component.pinned.GroupPinnedView;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.GroupMemberAdapter;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

public final class DispatchRunnable3 implements Runnable {
   /**
    * Selects the branch in run(): 0 to 28 have dedicated cases, and any other value takes the
    * default branch.
    */
   public final int kind;
   /**
    * Object the chosen branch casts and acts on; its required type differs per kind.
    */
   public final Object target;

   public DispatchRunnable3(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      int currentKind = this.kind;
      Object currentTarget = this.target;
      switch (currentKind) {
         case 0:
            ClockInCallback clockInCallback = (ClockInCallback)currentTarget;
            // The bare getClass() calls in these cases only dereference the target, so a null
            // target throws NullPointerException here.
            clockInCallback.getClass();
            int DEFAULT_VALUE = ClockInRecordsActivity.DEFAULT_VALUE;
            Activity clockInActivity = clockInCallback.activity;
            clockInActivity.getClass();
            return;
         case 1:
            ClockInSaveCallback clockInSaveCallback = (ClockInSaveCallback)currentTarget;
            clockInSaveCallback.getClass();
            // Kinds 1 to 4 share one ending: toast, report RESULT_OK (-1), then finish. setResult
            // has to come before finish so the result reaches the caller.
            ToastUtil.toastShortMessage("");
            clockInSaveCallback.activity.setResult(-1);
            clockInSaveCallback.activity.finish();
            return;
         case 2:
            BiddingSaveCallback biddingSaveCallback = (BiddingSaveCallback)currentTarget;
            biddingSaveCallback.getClass();
            ToastUtil.toastShortMessage("");
            biddingSaveCallback.activity.setResult(-1);
            biddingSaveCallback.activity.finish();
            return;
         case 3:
            HostSaveCallback hostSaveCallback = (HostSaveCallback)currentTarget;
            hostSaveCallback.getClass();
            ToastUtil.toastShortMessage("");
            hostSaveCallback.activity.setResult(-1);
            hostSaveCallback.activity.finish();
            return;
         case 4:
            EditMicSlotClaimsCallback editMicCallback = (EditMicSlotClaimsCallback)currentTarget;
            editMicCallback.getClass();
            ToastUtil.toastShortMessage("");
            editMicCallback.activity.setResult(-1);
            editMicCallback.activity.finish();
            return;
         case 5:
            EditMicSlotClaimsActivity editMicActivity = ((EditMicSlotClaimsCallback)currentTarget).activity;
            Iterator slotIterator = ((ArrayList)editMicActivity.slots).iterator();

            while (slotIterator.hasNext()) {
               SlotItem slotEntry = (SlotItem)slotIterator.next();
               String note = slotEntry.label;
               // Every slot's label is written back, but a non-null label is transformed only
               // while showTaskMarks is not Boolean.TRUE, so a null flag behaves like false.
               if (note != null && !Boolean.TRUE.equals(editMicActivity.showTaskMarks)) {
                  note = note.replace("", "").replace("", "");
               }

               slotEntry.label = note;
            }

            // One full adapter refresh after the loop, since any label may have changed.
            editMicActivity.slotAdapter.notifyDataSetChanged();
            return;
         case 6:
            GiftNamesPanel giftNamesPanel = (GiftNamesPanel)((CallbackDispatcher)currentTarget).target;
            // Replaces names with a fresh empty list rather than clearing the old one, so any
            // other holder of the previous list keeps its contents.
            giftNamesPanel.names = new ArrayList();
            return;
         case 7:
            PopupWidthTask popupWidthTask = (PopupWidthTask)currentTarget;
            int menuWidth = popupWidthTask.menu.getWidth();

            try {
               // Writes the menu's current width into a declared DropDownMenu field by reflection,
               // making it accessible first; any exception is swallowed and the runnable just
               // returns.
               Field widthField = DropDownMenu.class.getDeclaredField("");
               widthField.setAccessible(true);
               widthField.set(popupWidthTask.menu, menuWidth);
               return;
            } catch (Exception ignored) {
               return;
            }
         case 8:
            FilterState channelHandler = (FilterState)((ThreadPool)currentTarget).handler;
            // The activity is held weakly; stop if it has been collected or is finishing, so no
            // request starts for a screen that is going away.
            Activity hostActivity = (Activity)((WeakReference)channelHandler.target).get();
            if (hostActivity == null || hostActivity.isFinishing()) {
               return;
            }

            // Also stop without a logged-in user or without a group id; null and empty are treated
            // alike in both checks.
            String loginUser = TUILogin.getLoginUser();
            if (loginUser == null || loginUser.isEmpty()) {
               return;
            }

            String groupId = (String)channelHandler.data;
            if (groupId == null || groupId.isEmpty()) {
               return;
            }

            groupId = (String)channelHandler.data;
            // Asks the group manager for the current user's member record in this group only; a
            // ResponseCallback of kind 4 receives the result together with the handler and the
            // user id.
            ArrayList memberIds = StringUtils2.singletonList(loginUser);
            V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, memberIds, new ResponseCallback(channelHandler, 4, loginUser));
            return;
         case 9:
            SlotCallback slotCallback = (SlotCallback)currentTarget;
            slotCallback.getClass();
            int hostDefaultValue = HostScheduleSettingsActivity.DEFAULT_VALUE;
            HostScheduleSettingsActivity scheduleActivity = slotCallback.activity;
            // Save completed: disable the save buttons and toast before the baseline is rebuilt.
            scheduleActivity.updateSaveButtons(false);
            ToastUtil.toastShortMessage("");
            ArrayList originalSlots = scheduleActivity.originalSlots;
            // originalSlots is cleared and refilled in place, so the activity keeps the same list
            // object.
            originalSlots.clear();
            ArrayList keptSlots = new ArrayList();
            Iterator editingIterator = scheduleActivity.editingSlots.iterator();

            while (editingIterator.hasNext()) {
               HostEntry hostEntry = (HostEntry)editingIterator.next();
               // Add-card placeholders are skipped, so the baseline holds real slots only; for
               // example, editing [A, B, add-card] leaves copies of [A, B].
               if (!hostEntry.isAddCard) {
                  keptSlots.add(hostEntry);
               }
            }

            originalSlots.addAll(scheduleActivity.copySlots(keptSlots));
            // Edit mode is left only after the baseline has been rebuilt.
            scheduleActivity.exitEditMode(true);
            return;
         case 10:
            HostScheduleSettingsActivity editActivity = ((SlotCallback)currentTarget).activity;
            editActivity.getClass();
            editActivity.editButton.setVisibility(View.VISIBLE);
            androidx.recyclerview.widget.RecyclerView.Adapter slotAdapter = editActivity.slotAdapter;
            // Refresh only when an adapter exists, since the field is checked for null here.
            if (slotAdapter != null) {
               slotAdapter.notifyDataSetChanged();
            }

            return;
         case 11:
            BiddingHierarchySettingsActivity biddingActivity = ((BiddingSettingsCallback)currentTarget).activity;
            // Clears the modified flag and hides the save button together so the two stay in step.
            biddingActivity.modified = false;
            biddingActivity.saveBtn.setVisibility(View.GONE);
            return;
         case 12:
            RobotProfileSettingsActivity robotActivity = (RobotProfileSettingsActivity)currentTarget;
            Pattern namePattern = RobotProfileSettingsActivity.NAME_PATTERN;
            robotActivity.dismissLoading();
            ToastUtil.toastShortMessage("");
            return;
         case 13:
            RoundBasicSettingsActivity lockedBasicActivity = ((UpdateCallback2)currentTarget).activity;
            // Kinds 13, 15 and 16 lock a screen: editable is set to false, then the activity's
            // static helper reapplies that state.
            lockedBasicActivity.editable = false;
            RoundBasicSettingsActivity.applyEditableState(lockedBasicActivity);
            return;
         case 14:
            UpdateCallback2 updateCallback = (UpdateCallback2)currentTarget;
            updateCallback.getClass();
            ToastUtil.toastShortMessage("");
            RoundBasicSettingsActivity basicActivity = updateCallback.activity;
            // Copies each of the nine current settings into its original counterpart, making the
            // saved values the new baseline; refreshSaveButton runs last, after all of them are
            // updated.
            basicActivity.originalStartMinute = basicActivity.startMinute;
            basicActivity.originalFixedMinute = basicActivity.fixedMinute;
            basicActivity.originalFillInDuration = basicActivity.fillInDuration;
            basicActivity.originalCutInDuration = basicActivity.cutInDuration;
            basicActivity.originalEnableCutIn = basicActivity.enableCutIn;
            basicActivity.originalRoundCount = basicActivity.roundCount;
            basicActivity.originalPrioritizedSpeedLimit = basicActivity.prioritizedSpeedLimit;
            basicActivity.originalSpeedMode = basicActivity.speedMode;
            basicActivity.originalRoundDoc = basicActivity.roundDoc;
            basicActivity.refreshSaveButton();
            return;
         case 15:
            RoundOtherSettingsActivity otherActivity = ((LoadCallback)currentTarget).activity;
            otherActivity.editable = false;
            RoundOtherSettingsActivity.applyPermission(otherActivity);
            return;
         case 16:
            RoundStatisticsSettingsActivity lockedStatisticsActivity = ((RoundStatisticsCallback)currentTarget).activity;
            lockedStatisticsActivity.editable = false;
            RoundStatisticsSettingsActivity.applyPermission(lockedStatisticsActivity);
            return;
         case 17:
            RoundStatisticsSettingsActivity statisticsActivity = ((RoundStatisticsCallback)currentTarget).activity;
            // The same baseline snapshot for the statistics screen: eight scalar values plus the
            // gift list.
            statisticsActivity.initialBlackMicRound = statisticsActivity.blackMicRoundValue;
            statisticsActivity.initialBanRound = statisticsActivity.banRoundValue;
            statisticsActivity.initialLeaveTime = statisticsActivity.leaveTimeValue;
            statisticsActivity.initialTimeoutCancelMic = statisticsActivity.timeoutCancelMicValue;
            statisticsActivity.initialTimeoutRecordAbsence = statisticsActivity.timeoutRecordAbsenceValue;
            statisticsActivity.initialMaxReportPerRound = statisticsActivity.maxReportPerRoundValue;
            statisticsActivity.initialMaxReportPerPerson = statisticsActivity.maxReportPerPersonValue;
            statisticsActivity.initialPickupDeadline = statisticsActivity.pickupDeadlineValue;
            // Gifts are copied into a new ArrayList, so later adds or removes on gifts leave the
            // snapshot unchanged; the elements themselves are shared.
            statisticsActivity.initialGifts = new ArrayList(statisticsActivity.gifts);
            statisticsActivity.saveButton.setEnabled(false);
            ToastUtil.toastShortMessage("");
            return;
         case 18:
            // Unwraps two nested ResponseCallback objects, then a FilterState, to reach the
            // presenter stored as its target.
            Object marker = ((FilterState)((ResponseCallback)((ResponseCallback)currentTarget).second).second).target;
            PsdEditorPresenter presenter = (PsdEditorPresenter)marker;
            Integer progress = 100;
            // Reports a downloading event with the progress fixed at 100.
            presenter.sendEvent("downloading", "\u6b63\u5728\u4e0b\u8f7d\u7d20\u6750", progress);
            return;
         case 19:
            ToptaskCardsActivity pendingCardsActivity = ((PermissionCallback)currentTarget).activity;
            // Clears the pending-refresh flag and hides the more-actions button.
            pendingCardsActivity.isRefreshPending = false;
            pendingCardsActivity.moreActionsButton.setVisibility(View.GONE);
            return;
         case 20:
            PermissionCallback refreshCallback = (PermissionCallback)currentTarget;
            refreshCallback.getClass();
            ToastUtil.toastShortMessage("");
            int cardsZeroValue = ToptaskCardsActivity.DEFAULT_VALUE;
            // Toasts, then reloads the card list.
            refreshCallback.activity.loadCards();
            return;
         case 21:
            GroupMemberHost memberHost = (GroupMemberHost)currentTarget;
            RecyclerView memberList = memberHost.recyclerView;
            // Sizes the member list's height to fit its content; with no layout params there is
            // nothing to change.
            ViewGroup.LayoutParams listParams = memberList.getLayoutParams();
            if (listParams == null) {
               return;
            }

            int scrollRange = memberList.computeVerticalScrollRange();
            // A range of zero or less means no layout yet. For example, at density 3.0 with 5
            // items the estimate is 180 px per item, 900 px in total.
            if (scrollRange <= 0 && memberList.getAdapter() != null) {
               // Estimate 60dp per item when the list has not been laid out yet
               scrollRange = (int)(60.0F * memberHost.view.getResources().getDisplayMetrics().density);
               scrollRange *= memberList.getAdapter().getItemCount();
            }

            if (scrollRange > 0) {
               listParams.height = scrollRange;
            } else {
               // With no range and no items to estimate from, fall back to -2, which is wrap
               // content.
               listParams.height = -2;
            }

            // Reassigning the params requests a new layout at the chosen height.
            memberList.setLayoutParams(listParams);
            return;
         case 22:
            // Kinds 22 to 28 and the default branch each forward to a single call on the target.
            PopDialogAdapter.b((PopDialogAdapter)currentTarget);
            return;
         case 23:
            PopMenuAdapter.b((PopMenuAdapter)currentTarget);
            return;
         case 24:
            ((MessageRecyclerView)currentTarget).scrollToEnd();
            return;
         case 25:
            CameraView.f((CameraView)currentTarget);
            return;
         case 26:
            GroupPinnedView.PinnedMessageListPopWindow.b((GroupPinnedView.PinnedMessageListPopWindow)currentTarget);
            return;
         case 27:
            ((GroupMemberAdapter)currentTarget).notifyDataSetChanged();
            return;
         // Reaches the engine's JNI handle through the bundle's primary entry and prefetches the
         // default font manager.
         case 28:
            ((FlutterRuntime)((ServiceBundle)currentTarget).primary).flutterJni.prefetchDefaultFontManager();
            return;
         default:
            ((io.flutter.plugin.platform.b)currentTarget).j(false);
      }
   }
}
