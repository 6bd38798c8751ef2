/*
 * Holds two objects and an integer kind, and on run() casts the objects to the types that kind
 * expects and performs one step. The steps include applying or reporting round-statistics
 * settings, answering Flutter-channel and download result callbacks, building a song-list
 * template, exporting statistics files, requesting the logged-in user's group member info for an
 * open dialog, filling list adapters, and forwarding to chat library helpers. Types are fixed per
 * kind, so passing the wrong object for a kind throws ClassCastException. Kind 9 blocks on a latch
 * while its detail requests run, and hands its outcome back through runOnUiThread.
 */
package app.core;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.meldero.maiyou.workbench.setting.RoundStatisticsSettingsActivity;
import com.meldero.maiyou.workbench.songlist.PsdEditorFlutterActivity;
import com.meldero.maiyou.workbench.statisics.DataStatisticsActivity;
import com.meldero.maiyou.workbench.toptask.ToptaskCardsActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.component.camera.view.CameraInterface;
import com.tencent.qcloud.tuikit.tuichat.component.progress.ProgressPresenter;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;
import com.tencent.qcloud.tuikit.tuicontact.model.ContactProvider;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationIconView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// Runs one of several small callback actions, selected by kind, on the two captured objects.
public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 27 each have their own case, and any other value
     * falls through to the conversation-icon call in the default branch.
     */
    public final int kind;
    /**
     * Receiver or callback object for the chosen kind. Its real type depends on kind and is cast
     * without any check in run().
     */
    public final Object first;
    /**
     * Argument for the chosen kind, such as a config, message, dialog, file or result holder.
     */
    public final Object second;

    /**
     * Arguments come in the order first, kind, second, so call sites pass the kind between the two
     * objects.
     */
    public DispatchRunnable2(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Copies the fields to locals. visible is only used by kind 19, and exportFile only by
        // kind 9, where it stays null when no file is written.
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        boolean visible = true;
        File exportFile = null;
        switch (kind) {
            case 0:
                RoundStatisticsCallback roundStatisticsCallback = (RoundStatisticsCallback) first;
                RoomLimitConfig roomLimitConfig = (RoomLimitConfig) second;
                // getClass() throws NullPointerException on a null callback, which happens before
                // the config is read.
                roundStatisticsCallback.getClass();
                // A null config leaves every settings field and view untouched.
                if (roomLimitConfig != null) {
                    // Each Boolean getter counts as false when null and each Integer getter as 0,
                    // so missing fields show as off or zero.
                    boolean blackMicRound = roomLimitConfig.getEnableCancelWhenAbsence() != null && roomLimitConfig.getEnableCancelWhenAbsence().booleanValue();
                    RoundStatisticsSettingsActivity roundStatisticsSettingsActivity = roundStatisticsCallback.activity;
                    roundStatisticsSettingsActivity.initialBlackMicRound = blackMicRound;
                    roundStatisticsSettingsActivity.initialBanRound = roomLimitConfig.getEnableBlockWhenAbsence() != null && roomLimitConfig.getEnableBlockWhenAbsence().booleanValue();
                    roundStatisticsSettingsActivity.initialTimeoutCancelMic = roomLimitConfig.getEnableCancelMicWhenExpired() != null && roomLimitConfig.getEnableCancelMicWhenExpired().booleanValue();
                    roundStatisticsSettingsActivity.initialTimeoutRecordAbsence = roomLimitConfig.getEnableRecordAbsenceWhenExpired() != null && roomLimitConfig.getEnableRecordAbsenceWhenExpired().booleanValue();
                    roundStatisticsSettingsActivity.initialLeaveTime = roomLimitConfig.getDurationLimitInMinutes() != null ? roomLimitConfig.getDurationLimitInMinutes().intValue() : 0;
                    roundStatisticsSettingsActivity.initialMaxReportPerRound = roomLimitConfig.getMaxSingerCountLimit() != null ? roomLimitConfig.getMaxSingerCountLimit().intValue() : 0;
                    roundStatisticsSettingsActivity.initialMaxReportPerPerson = roomLimitConfig.getMaxTimesLimit() != null ? roomLimitConfig.getMaxTimesLimit().intValue() : 0;
                    int pickupDeadline = roomLimitConfig.getTakeOutDurationInMinutes() != null ? roomLimitConfig.getTakeOutDurationInMinutes().intValue() : 0;
                    roundStatisticsSettingsActivity.initialPickupDeadline = pickupDeadline;
                    // The current values start equal to the loaded baselines in the initial
                    // fields, so right after loading nothing differs from the baseline.
                    roundStatisticsSettingsActivity.blackMicRoundValue = roundStatisticsSettingsActivity.initialBlackMicRound;
                    roundStatisticsSettingsActivity.banRoundValue = roundStatisticsSettingsActivity.initialBanRound;
                    roundStatisticsSettingsActivity.timeoutCancelMicValue = roundStatisticsSettingsActivity.initialTimeoutCancelMic;
                    roundStatisticsSettingsActivity.timeoutRecordAbsenceValue = roundStatisticsSettingsActivity.initialTimeoutRecordAbsence;
                    roundStatisticsSettingsActivity.leaveTimeValue = roundStatisticsSettingsActivity.initialLeaveTime;
                    roundStatisticsSettingsActivity.maxReportPerRoundValue = roundStatisticsSettingsActivity.initialMaxReportPerRound;
                    roundStatisticsSettingsActivity.maxReportPerPersonValue = roundStatisticsSettingsActivity.initialMaxReportPerPerson;
                    roundStatisticsSettingsActivity.pickupDeadlineValue = pickupDeadline;
                    roundStatisticsSettingsActivity.blackMicRoundBar.setChecked(blackMicRound);
                    roundStatisticsSettingsActivity.banRoundBar.setChecked(roundStatisticsSettingsActivity.banRoundValue);
                    roundStatisticsSettingsActivity.timeoutCancelMicBar.setChecked(roundStatisticsSettingsActivity.timeoutCancelMicValue);
                    roundStatisticsSettingsActivity.timeoutRecordAbsenceBar.setChecked(roundStatisticsSettingsActivity.timeoutRecordAbsenceValue);
                    // Each numeric row shows its value followed by a fixed suffix, e.g. a leave
                    // time of 15 shows as "15" plus that suffix.
                    roundStatisticsSettingsActivity.leaveTimeBar.setContent(roundStatisticsSettingsActivity.leaveTimeValue + "\u5206\u949f");
                    roundStatisticsSettingsActivity.maxReportPerRoundBar.setContent(roundStatisticsSettingsActivity.maxReportPerRoundValue + "\u4eba");
                    roundStatisticsSettingsActivity.maxReportPerPersonBar.setContent(roundStatisticsSettingsActivity.maxReportPerPersonValue + "\u6b21");
                    roundStatisticsSettingsActivity.pickupDeadlineBar.setContent(roundStatisticsSettingsActivity.pickupDeadlineValue + "\u5206\u949f");
                    ArrayList gifts = roundStatisticsSettingsActivity.gifts;
                    // The shared gifts list is cleared first so gifts from an earlier load never
                    // mix in. A null or empty gift list leaves it empty.
                    gifts.clear();
                    if (roomLimitConfig.getReportGifts() != null && !roomLimitConfig.getReportGifts().isEmpty()) {
                        gifts.addAll(roomLimitConfig.getReportGifts());
                    }
                    // initialGifts is a separate ArrayList copy, so later edits to gifts leave the
                    // loaded baseline unchanged.
                    roundStatisticsSettingsActivity.initialGifts = new ArrayList(gifts);
                    roundStatisticsSettingsActivity.refreshGiftSummary();
                    com.tencent.qcloud.tuikit.tuichat.util.LineControllerViewHelper.disableTextSelection(roundStatisticsSettingsActivity.blackMicRoundBar, roundStatisticsSettingsActivity.banRoundBar, roundStatisticsSettingsActivity.leaveTimeBar, roundStatisticsSettingsActivity.timeoutCancelMicBar, roundStatisticsSettingsActivity.timeoutRecordAbsenceBar, roundStatisticsSettingsActivity.maxReportPerRoundBar, roundStatisticsSettingsActivity.maxReportPerPersonBar, roundStatisticsSettingsActivity.pickupDeadlineBar, roundStatisticsSettingsActivity.reportGiftsBar);
                    // The save button ends disabled after a load. Kind 1 turns it back on after a
                    // failed save.
                    roundStatisticsSettingsActivity.saveButton.setEnabled(false);
                }
                return;
            case 1:
                RoundStatisticsCallback saveCallback = (RoundStatisticsCallback) first;
                String message = (String) second;
                RoundStatisticsSettingsActivity settingsActivity = saveCallback.activity;
                // Re-enables saving after a failed save so the user can retry, then shows a short
                // toast with a fixed prefix followed by the error message.
                settingsActivity.saveButton.setEnabled(true);
                ToastUtil.toastShortMessage("\u4fdd\u5b58\u5931\u8d25: " + message);
                return;
            case 2:
                MethodChannelEndpoint channel = (MethodChannelEndpoint) first;
                HashMap stageInfo = (HashMap) second;
                int defaultCode = PsdEditorFlutterActivity.DEFAULT_CODE;
                // Sends the stage map under the method name songlistTemplateLaunchStage, with null
                // as the third argument.
                channel.invokeMethod("songlistTemplateLaunchStage", stageInfo, null);
                return;
            case 3:
                ((ResultCallback9) first).success((HashMap) second);
                return;
            case 4:
                ((ResultCallback9) first).error("download_failed", "http " + ((HttpResponse) second).code, null);
                return;
            case 5:
                ((ResultCallback9) first).success(((File) second).getAbsolutePath());
                return;
            case 6:
                ((ResultCallback9) first).error("download_failed", ((IOException) second).getMessage(), null);
                return;
            case 7:
                ResponseCallback responseCallback = (ResponseCallback) first;
                String errorMessage = (String) second;
                LinkedHashMap cache = SongListRepository.cache;
                ((PsdEditorPresenter) ((FilterState) ((ResponseCallback) responseCallback.second).second).target).onError(errorMessage);
                return;
            case 8:
                ResponseCallback outerCallback = (ResponseCallback) first;
                File templateFile = (File) second;
                ResponseCallback innerCallback = (ResponseCallback) outerCallback.second;
                FilterState flutterChannelHandler = (FilterState) innerCallback.second;
                PsdEditorPresenter templateCallback = (PsdEditorPresenter) flutterChannelHandler.target;
                // The template's numeric id and its string id both come from the snapshot's
                // timeMillis, e.g. 42 gives id 42 and "42".
                long templateId = ((ConfigSnapshot) flutterChannelHandler.payload).timeMillis;
                RemoteTemplate remoteTemplate = new RemoteTemplate(templateId, String.valueOf(templateId), "file://" + templateFile.getAbsolutePath(), SongListRepository.orDefault(((ConfigSnapshot) ((FilterState) innerCallback.second).payload).summary, "\u6b4c\u5355\u6a21\u677f"), SongListRepository.orDefault(((ConfigSnapshot) ((FilterState) innerCallback.second).payload).description, "\u7cbe\u7f8e\u6b4c\u5355\u56fe\u7247\u7f16\u8f91"), (MembershipInfo) innerCallback.first);
                PsdEditorPresenter psdEditorPresenter = (PsdEditorPresenter) templateCallback;
                DispatchTask4 dispatchTask4 = new DispatchTask4(psdEditorPresenter, psdEditorPresenter.result, remoteTemplate, 1);
                // DispatchTask4 with kind 1 delivers the built template to the presenter's result
                // on the UI thread.
                psdEditorPresenter.activity.runOnUiThread(dispatchTask4);
                return;
            case 9:
                DataStatisticsActivity dataStatisticsActivity = (DataStatisticsActivity) first;
                ProgressDialog progressDialog = (ProgressDialog) second;
                int statisticsZero = DataStatisticsActivity.ZERO;
                dataStatisticsActivity.getClass();
                try {
                    // Exporter bound to the activity and its group id. The writer used depends on
                    // pageIndex: 0 writes mic stats, 1 the gift report and 2 the idle list. Any
                    // other page writes nothing and leaves exportFile null.
                    ResponseCallback exporter = new ResponseCallback(dataStatisticsActivity, 9, dataStatisticsActivity.groupId);
                    int page = dataStatisticsActivity.pageIndex;
                    if (page == 0) {
                        ArrayList micStats = dataStatisticsActivity.micStatsLoader.buildStatsList();
                        // An empty stats list writes no file, so the UI step receives null.
                        if (!micStats.isEmpty()) {
                            exportFile = exporter.writeMicStatsFile(micStats, dataStatisticsActivity.startDate, dataStatisticsActivity.endDate);
                        }
                    } else if (page != 1) {
                        if (page == 2) {
                            ArrayList idleList = dataStatisticsActivity.idleListLoader.getIdleList();
                            if (!idleList.isEmpty()) {
                                exportFile = exporter.writeIdleListFile(idleList, dataStatisticsActivity.startDate, dataStatisticsActivity.endDate);
                            }
                        }
                    } else {
                        GiftReportQuery giftReportQuery = dataStatisticsActivity.giftReportLoader;
                        GiftReportResponse giftReportResponse = giftReportQuery.response;
                        // Copies the summary entries out of the loaded response. A missing
                        // response or entry list gives an empty list.
                        ArrayList giftEntries = (giftReportResponse == null || giftReportResponse.entries == null) ? new ArrayList() : new ArrayList(giftReportQuery.response.entries);
                        ArrayList records = dataStatisticsActivity.giftReportLoader.getRecords();
                        // Detail requests run only when there are records. Otherwise no gift file
                        // is written and exportFile stays null.
                        if (!records.isEmpty()) {
                            // Request callbacks append details to this list, so it is wrapped to
                            // serialize concurrent adds.
                            List synchronizedList = Collections.synchronizedList(new ArrayList());
                            // Timestamps are formatted as yyyy-MM-dd'T'HH:mm:ss.SSS in GMT+8,
                            // whatever the device time zone is.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
                            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                            // Cloning keeps the activity's own start and end calendars unchanged.
                            Calendar startCalendar = (Calendar) dataStatisticsActivity.startDate.clone();
                            // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and
                            // MILLISECOND. The start is set to 00:00:00.000 and the end to
                            // 23:59:59.999, so both boundary days are covered in full.
                            startCalendar.set(11, 0);
                            startCalendar.set(12, 0);
                            startCalendar.set(13, 0);
                            startCalendar.set(14, 0);
                            Calendar endCalendar = (Calendar) dataStatisticsActivity.endDate.clone();
                            endCalendar.set(11, 23);
                            endCalendar.set(12, 59);
                            endCalendar.set(13, 59);
                            endCalendar.set(14, 999);
                            String startText = simpleDateFormat.format(startCalendar.getTime());
                            String endText = simpleDateFormat.format(endCalendar.getTime());
                            // The latch gets one count per record. Records with a null or empty id
                            // count down right away because no request is sent for them.
                            CountDownLatch countDownLatch = new CountDownLatch(records.size());
                            for (GiftRecord giftRecord : (ArrayList<GiftRecord>) records) {
                                String recordId = giftRecord.id;
                                String recordName = giftRecord.name;
                                if (recordId == null || recordId.isEmpty()) {
                                    countDownLatch.countDown();
                                } else {
                                    AppContainer.get(dataStatisticsActivity).workbenchApi.getGiftReportDetail(dataStatisticsActivity.groupId, recordId, startText, endText, dataStatisticsActivity.startHour, dataStatisticsActivity.endHour, new ServiceBundle(dataStatisticsActivity, synchronizedList, recordName, countDownLatch));
                                }
                            }
                            try {
                                // Waits at most 30 seconds or 4 seconds per record, whichever is
                                // larger: 5 records wait up to 30 s and 12 records up to 48 s. On
                                // timeout or interrupt the export goes on with whatever details
                                // have arrived.
                                countDownLatch.await(Math.max(30L, records.size() * 4L), TimeUnit.SECONDS);
                            } catch (InterruptedException ignored) {
                            }
                            exportFile = exporter.writeGiftReportFile(giftEntries, records, synchronizedList, dataStatisticsActivity.startDate, dataStatisticsActivity.endDate);
                        }
                    }
                    // DispatchTask4 with kind 4 hands the progress dialog and the file, possibly
                    // null, back to the activity on the UI thread.
                    dataStatisticsActivity.runOnUiThread(new DispatchTask4(dataStatisticsActivity, progressDialog, exportFile, 4));
                    return;
                } catch (Exception exc) {
                    // Any exception from loading or writing goes, together with the progress
                    // dialog, to ErrorDispatchRunnable on the UI thread instead of propagating.
                    dataStatisticsActivity.runOnUiThread(new ErrorDispatchRunnable(progressDialog, exc, 1));
                    return;
                }
            case 10:
                DataStatisticsDialogCallback dialogCallback = (DataStatisticsDialogCallback) first;
                BottomSheetDialog statisticsDialog = (BottomSheetDialog) second;
                dialogCallback.getClass();
                int activityZero = DataStatisticsActivity.ZERO;
                DataStatisticsActivity statisticsActivity = dialogCallback.activity;
                statisticsActivity.getClass();
                // Kinds 10, 11, 14 and 17 share this pattern. Each stops unless the dialog is
                // still showing and has a window and a user is logged in. It then requests that
                // user's group member info, with a FilterState tagged 5, 8, 9 or 11 to take the
                // reply.
                if (statisticsDialog == null || !statisticsDialog.isShowing() || statisticsDialog.getWindow() == null) {
                    return;
                }
                String loginUser = TUILogin.getLoginUser();
                if (loginUser == null || loginUser.isEmpty()) {
                    return;
                }
                V2TIMManager.getGroupManager().getGroupMembersInfo(statisticsActivity.groupId, StringUtils2.singletonList(loginUser), new FilterState(statisticsActivity, loginUser, statisticsDialog, 5));
                return;
            case 11:
                WatermarkPrivacyCallback watermarkPrivacyCallback = (WatermarkPrivacyCallback) first;
                BottomSheetDialog giftDialog = (BottomSheetDialog) second;
                GiftReportQuery giftQuery = watermarkPrivacyCallback.host;
                giftQuery.getClass();
                // Same guard as kind 10, applied to the gift dialog and the gift query's group.
                if (giftDialog == null || !giftDialog.isShowing() || giftDialog.getWindow() == null) {
                    return;
                }
                String giftLoginUser = TUILogin.getLoginUser();
                if (giftLoginUser == null || giftLoginUser.isEmpty()) {
                    return;
                }
                V2TIMManager.getGroupManager().getGroupMembersInfo(giftQuery.groupId, StringUtils2.singletonList(giftLoginUser), new FilterState(giftQuery, giftLoginUser, giftDialog, 8));
                return;
            case 12:
                ListItemHolder listItemHolder = (ListItemHolder) first;
                IdleListAdapter idleListAdapter = (IdleListAdapter) second;
                ArrayList idleItems = new ArrayList();
                for (ListItem listItem : (List<ListItem>) listItemHolder.getItems()) {
                    String name = listItem.getName();
                    // Names that start with the 8-character marker [[mock]] are flagged as mock
                    // and shown without it, so "[[mock]]abc" becomes "abc". The last two IdleItem
                    // flags are the mock flag and its negation.
                    boolean mock = name.startsWith("[[mock]]");
                    if (mock) {
                        name = name.substring(8);
                    }
                    idleItems.add(new IdleItem(name, null, listItem.getCount().intValue(), mock, !mock));
                }
                // Replaces the adapter's items with the rebuilt list, in the holder's order.
                idleListAdapter.setItems(idleItems);
                return;
            case 13:
                TaskSource taskSource = (TaskSource) first;
                MicStatsAdapter micStatsAdapter = (MicStatsAdapter) second;
                ArrayList statsItems = new ArrayList();
                for (TaskItem taskItem : (List<TaskItem>) taskSource.getTasks()) {
                    String rawName = taskItem.getName();
                    boolean mockStats = rawName.startsWith("[[mock]]");
                    // Keeps both the raw name with its marker and the stripped display name.
                    // Missing period and extra counts become 0.
                    String displayName = mockStats ? rawName.substring(8) : rawName;
                    statsItems.add(new MicStatsItem(rawName, displayName, null, taskItem.getCount().intValue(), taskItem.getPeriodCount() != null ? taskItem.getPeriodCount().intValue() : 0, taskItem.getExtraCount() != null ? taskItem.getExtraCount().intValue() : 0, mockStats, !mockStats));
                }
                micStatsAdapter.setItems(statsItems);
                return;
            case 14:
                GroupMicStatsCallback groupMicStatsCallback = (GroupMicStatsCallback) first;
                BottomSheetDialog micDialog = (BottomSheetDialog) second;
                GroupMicStatsHelper groupMicStatsHelper = groupMicStatsCallback.helper;
                groupMicStatsHelper.getClass();
                if (micDialog == null || !micDialog.isShowing() || micDialog.getWindow() == null) {
                    return;
                }
                String micLoginUser = TUILogin.getLoginUser();
                if (micLoginUser == null || micLoginUser.isEmpty()) {
                    return;
                }
                V2TIMManager.getGroupManager().getGroupMembersInfo(groupMicStatsHelper.groupId, StringUtils2.singletonList(micLoginUser), new FilterState(groupMicStatsHelper, micLoginUser, micDialog, 9));
                return;
            case 15:
                OptionListProvider optionProvider = (OptionListProvider) first;
                List[] result = (List[]) second;
                // A null option list is replaced by a new empty one. A fixed extra option is then
                // appended at the end, and the list goes back to the caller through result[0].
                List options = optionProvider.getOptions();
                if (options == null) {
                    options = new ArrayList();
                }
                options.add("\u81ea\u5b9a\u4e49");
                result[0] = options;
                return;
            case 16:
                ComplexColor batchSendCallback = (ComplexColor) first;
                // After a successful batch send, shows a toast and closes the dialog. The cards
                // are reloaded only when the activity holder still has a controller.
                ToastUtil.toastShortMessage("\u6279\u91cf\u53d1\u5361\u6210\u529f");
                ((Dialog) second).dismiss();
                ToptaskCardsController toptaskCardsController = ((ActivityHolder) batchSendCallback.source).callback;
                if (toptaskCardsController != null) {
                    int cardsZero = ToptaskCardsActivity.DEFAULT_VALUE;
                    toptaskCardsController.activity.loadCards();
                    return;
                }
                return;
            case 17:
                CardEditCallback cardEditCallback = (CardEditCallback) first;
                Dialog cardDialog = (Dialog) second;
                CardEditPresenter cardEditPresenter = cardEditCallback.presenter;
                cardEditPresenter.getClass();
                if (cardDialog == null || !cardDialog.isShowing() || cardDialog.getWindow() == null) {
                    return;
                }
                String cardLoginUser = TUILogin.getLoginUser();
                if (cardLoginUser == null || cardLoginUser.isEmpty()) {
                    return;
                }
                V2TIMManager.getGroupManager().getGroupMembersInfo(cardEditPresenter.groupId, StringUtils2.singletonList(cardLoginUser), new FilterState(cardEditPresenter, cardLoginUser, cardDialog, 11));
                return;
            case 18:
                MultiTypeAdapter cardEditAdapter = (MultiTypeAdapter) first;
                EditText editText = (EditText) second;
                // Looks up the input method service from the presenter's context. Flag 1 is
                // InputMethodManager.SHOW_IMPLICIT, and a missing service skips showing the
                // keyboard.
                InputMethodManager inputMethodManager = (InputMethodManager) ((CardEditPresenter) cardEditAdapter.host).context.getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(editText, 1);
                    return;
                }
                return;
            case 19:
                PermissionCallback adminCallback = (PermissionCallback) first;
                AdminRole adminRole = (AdminRole) second;
                // The more-actions button is shown only for a non-null admin role. A null role or
                // a non-admin hides it with GONE, and the same flag is stored in isRefreshPending.
                if (adminRole != null) {
                    adminCallback.getClass();
                    if (!adminRole.isAdmin()) {
                        visible = false;
                    }
                } else {
                    visible = false;
                }
                ToptaskCardsActivity toptaskCardsActivity = adminCallback.activity;
                toptaskCardsActivity.isRefreshPending = visible;
                toptaskCardsActivity.moreActionsButton.setVisibility(visible ? View.VISIBLE : View.GONE);
                return;
            case 20:
                // Kinds 20 to 27 and the default case pass first and second, cast to the named
                // types, straight to static methods of the chat, camera, progress, contact and
                // conversation classes.
                TUIChatService.b((String) first, (TUIMessageBean) second);
                return;
            case 21:
                CameraInterface.b((CameraInterface) first, (CameraInterface.StopRecordCallback) second);
                return;
            case 22:
                ProgressPresenter.b((ProgressPresenter.ProgressListener) first, (Integer) second);
                return;
            case 23:
                ChatPresenter.k((ChatPresenter) first, (Set) second);
                return;
            case 24:
                ChatPresenter.n((ChatPresenter) first, (TUIMessageBean) second);
                return;
            case 25:
                ChatPresenter.i((ChatPresenter) first, (List) second);
                return;
            case 26:
                ContactListView.b((ContactListView) first, (List) second);
                return;
            case 27:
                ContactProvider.b((ContactProvider) first, (IUIKitCallback) second);
                return;
            default:
                // Any kind not matched above, including negative values, ends up here.
                ConversationIconView.c((ConversationIconView) first, (ConversationInfo) second);
                return;
        }
    }
}
