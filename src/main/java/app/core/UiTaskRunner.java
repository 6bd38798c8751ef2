/*
 * Runnable that stores four untyped arguments and a task type, and on run switches on the type to
 * one of fourteen numbered cases or a default, casting each argument to what that case needs. The
 * cases schedule an event into a transport backend, show a watermark on several screens, copy an
 * image stream and then post the outcome to the UI thread, merge members into schedule slots, fill
 * a group list in a bottom sheet with a saved selection, and build gift report rows. Any other
 * type value goes to the chat presenter. An argument of the wrong type fails with
 * ClassCastException at its cast.
 */
package app.core;

import android.view.View;
import android.app.ProgressDialog;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.chat.CustomGroupInfoActivity;
import com.meldero.maiyou.excel.ExcelViewerActivity;
import com.meldero.maiyou.image.FileImageViewerActivity;
import com.meldero.maiyou.profile.SelfDetailActivity;
import com.meldero.maiyou.qrcode.GroupQRCodeActivity;
import com.meldero.maiyou.workbench.FixedScheduleSettingsActivity;
import com.meldero.maiyou.workbench.LivestreamWorkbenchFragment;
import com.meldero.maiyou.workbench.host.HostScheduleSettingsActivity;
import com.meldero.maiyou.workbench.setting.RobotProfileSettingsActivity;
import com.tencent.qcloud.tuikit.tuichat.component.WatermarkView;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Logger;

public final class UiTaskRunner implements Runnable {
    /**
     * Chooses the case in run; what the four arguments hold depends entirely on this value.
     */
    public final int taskType;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    public UiTaskRunner(Object arg0, Object arg1, Object arg2, Object arg3, int taskType) {
        this.taskType = taskType;
        this.firstArg = arg0;
        this.secondArg = arg1;
        this.thirdArg = arg2;
        this.fourthArg = arg3;
    }

    @Override
    public final void run() {
        Object target;
        switch (this.taskType) {
            case 0:
                EventScheduler owner = (EventScheduler) this.firstArg;
                TransportContext context = (TransportContext) this.secondArg;
                DispatchTask callback = (DispatchTask) this.thirdArg;
                EventInternal payload = (EventInternal) this.fourthArg;
                Objects.requireNonNull(owner);
                Logger log = EventScheduler.logger;
                try {
                    // The backend is found by the context's backend name; an unknown name logs a
                    // warning and returns without encoding or storing the event.
                    TransportBackend impl = owner.backends.get(context.backendName);
                    if (impl == null) {
                        String message = String.format("Transport backend '%s' is not registered", context.backendName);
                        log.warning(message);
                        new IllegalArgumentException(message);
                        // The callback takes no action; only its presence is checked.
                        Objects.requireNonNull(callback);
                        return;
                    }
                    // The cast expects the registered backend to be a TransportBackendImpl; any
                    // other type throws ClassCastException, which the catch below logs.
                    final TransportBackendImpl backendImpl = (TransportBackendImpl) impl;
                    // The encoded event, not the original payload, is what the store task is built
                    // with and handed to the executor.
                    EventInternal enriched = backendImpl.encode(payload);
                    EventExecutor executor = owner.executor;
                    SqliteEventStoreTask insertTask = new SqliteEventStoreTask(owner, context, enriched, 0);
                    ((CursorMapper) executor).execute(insertTask);
                    Objects.requireNonNull(callback);
                    return;
                } catch (Exception e) {
                    log.warning("Error scheduling event " + e.getMessage());
                    Objects.requireNonNull(callback);
                    return;
                }
            // The watermark is shown only if the activity's view exists; otherwise this is a
            // no-op. bringToFront keeps the view above its
            // siblings, and invalidate forces a redraw with the new text.
            case 1:
                MultiTask stepTask = (MultiTask) this.firstArg;
                String userId = (String) this.secondArg;
                String userName = (String) this.thirdArg;
                String watermarkText = (String) this.fourthArg;
                // The owner is cast again on each call below rather than through the local, but
                // both refer to the same activity.
                CustomGroupInfoActivity activity = (CustomGroupInfoActivity) stepTask.owner;
                WatermarkView watermarkView = activity.watermarkView;
                if (watermarkView != null) {
                    watermarkView.setWatermarkInfo(userId, userName, watermarkText);
                    ((CustomGroupInfoActivity) stepTask.owner).watermarkView.setVisibility(View.VISIBLE);
                    ((CustomGroupInfoActivity) stepTask.owner).watermarkView.bringToFront();
                    ((CustomGroupInfoActivity) stepTask.owner).watermarkView.invalidate();
                    return;
                }
                return;
            case 2:
                MultiTask bottomSheetResultTask = (MultiTask) this.firstArg;
                String tag = (String) this.secondArg;
                String id = (String) this.thirdArg;
                String value = (String) this.fourthArg;
                ExcelViewerActivity viewerActivity = (ExcelViewerActivity) bottomSheetResultTask.owner;
                WatermarkView wv = viewerActivity.watermarkView;
                // Only visibility is changed and a log line written; unlike case 1 the view is
                // neither raised nor invalidated, and a null view leaves the screen as it was.
                if (wv != null) {
                    wv.setWatermarkInfo(tag, id, value);
                    ((ExcelViewerActivity) bottomSheetResultTask.owner).watermarkView.setVisibility(View.VISIBLE);
                    TUIChatLog.i("ExcelViewerActivity", "loadUserInfoAndShowWatermark: watermark shown");
                    return;
                }
                return;
            case 3:
                MultiTask task2 = (MultiTask) this.firstArg;
                String key = (String) this.secondArg;
                String id2 = (String) this.thirdArg;
                String name = (String) this.fourthArg;
                FileImageViewerActivity imageViewerActivity = (FileImageViewerActivity) task2.owner;
                WatermarkView watermark = imageViewerActivity.watermarkView;
                // Same steps as case 2 for the image viewer: a null watermark view makes this a
                // no-op, otherwise the view is filled, shown and logged.
                if (watermark != null) {
                    watermark.setWatermarkInfo(key, id2, name);
                    ((FileImageViewerActivity) task2.owner).watermarkView.setVisibility(View.VISIBLE);
                    TUIChatLog.i("FileImageViewerActivity", "loadUserInfoAndShowWatermark: watermark shown");
                    return;
                }
                return;
            case 4:
                BatchEvent uploadTask = (BatchEvent) this.firstArg;
                CompressedImage streamPayload = (CompressedImage) this.secondArg;
                UploadResponse destination = (UploadResponse) this.thirdArg;
                ProgressDialog dialog = (ProgressDialog) this.fourthArg;
                SelfDetailActivity detailActivity = (SelfDetailActivity) uploadTask.host;
                // Calling getClass throws NullPointerException here if the host is null, before
                // any copying starts.
                detailActivity.getClass();
                InputStream input = (InputStream) streamPayload.stream;
                DispatchTask2 progressCallback = new DispatchTask2(detailActivity, 9, dialog);
                // The copy runs on the thread running this task, reporting progress through a
                // DispatchTask2 bound to the activity and dialog; the success flag, dialog and
                // destination then go to ProfileImageUploadTask on the UI thread.
                boolean success = IoHelpers.copyStream(input, streamPayload.length, destination, progressCallback);
                ((SelfDetailActivity) uploadTask.host).runOnUiThread(new ProfileImageUploadTask(uploadTask, dialog, success, destination));
                return;
            case 5:
                QrCodeHolder holder = (QrCodeHolder) this.firstArg;
                String tagName = (String) this.secondArg;
                String idValue = (String) this.thirdArg;
                String label = (String) this.fourthArg;
                GroupQRCodeActivity qrActivity = holder.activity;
                WatermarkView preview = qrActivity.watermarkView;
                // Same steps as case 1, but the activity is reached through the holder's field
                // instead of a task owner.
                if (preview != null) {
                    preview.setWatermarkInfo(tagName, idValue, label);
                    qrActivity.watermarkView.setVisibility(View.VISIBLE);
                    qrActivity.watermarkView.bringToFront();
                    qrActivity.watermarkView.invalidate();
                    return;
                }
                return;
            case 6:
                BatchEvent mergeTask = (BatchEvent) this.firstArg;
                Map memberInfos = (Map) this.secondArg;
                TimeSlot slot = (TimeSlot) this.thirdArg;
                ArrayList members = (ArrayList) this.fourthArg;
                ((FixedScheduleSettingsActivity) mergeTask.host).memberInfoMap.putAll(memberInfos);
                ((FixedScheduleSettingsActivity) mergeTask.host).mergeMembersIntoSlot(slot, members);
                return;
            case 7:
                BatchEvent eventMergeTask = (BatchEvent) this.firstArg;
                TimeSlot slot2 = (TimeSlot) this.thirdArg;
                ArrayList list = (ArrayList) this.fourthArg;
                FixedScheduleSettingsActivity settingsActivity = (FixedScheduleSettingsActivity) eventMergeTask.host;
                int i2 = FixedScheduleSettingsActivity.NONE;
                settingsActivity.mergeMembersIntoSlot(slot2, list);
                return;
            case 8:
                BatchEvent selectTask = (BatchEvent) this.firstArg;
                List idVec = (List) this.secondArg;
                BottomSheetDialog sheet = (BottomSheetDialog) this.thirdArg;
                RecyclerView rv = (RecyclerView) this.fourthArg;
                // The preselected id is the saved selected_group_id preference, defaulting to the
                // first pair's name or null for an empty list; with no context there is no
                // preselection. For example, no saved value and a first pair named g1 selects g1.
                if (((LivestreamWorkbenchFragment) selectTask.host).getContext() != null) {
                    SharedPreferences prefs = ((LivestreamWorkbenchFragment) selectTask.host).getContext().getSharedPreferences("workbench_prefs", 0);
                    String defValue = idVec.isEmpty() ? null : ((NameValuePair) idVec.get(0)).name;
                    String saved = prefs.getString("selected_group_id", defValue);
                    target = saved;
                } else {
                    target = null;
                }
                // Each adapter gets a DispatchTask2 tied to this task and the sheet; selectedId is
                // set only when an id was found, so otherwise the adapter keeps its own default.
                GroupMemberAdapter2 adapter = new GroupMemberAdapter2(idVec, new DispatchTask2(selectTask, 11, sheet));
                if (target != null) {
                    adapter.selectedId = (String) target;
                }
                rv.setAdapter(adapter);
                return;
            case 9:
                ResponseCallback callback2 = (ResponseCallback) this.firstArg;
                String ct = (String) this.secondArg;
                String uid = (String) this.thirdArg;
                String wm = (String) this.fourthArg;
                FilterState handler = (FilterState) callback2.second;
                // The watermark values go to the static helper together with the FilterState held
                // in the callback's second field.
                FilterState.addWatermark(handler, ct, uid, wm);
                return;
            case 10:
                // target is reused here for the FilterState; the second argument is ignored and
                // only the slot members are updated.
                target = (FilterState) this.firstArg;
                HostEntry host = (HostEntry) this.thirdArg;
                ArrayList arrayList = (ArrayList) this.fourthArg;
                HostScheduleSettingsActivity settings = (HostScheduleSettingsActivity) ((FilterState) target).payload;
                int i3 = HostScheduleSettingsActivity.DEFAULT_VALUE;
                settings.updateSlotMembers(host, arrayList);
                return;
            case 11:
                FilterState hostHandler = (FilterState) this.firstArg;
                Map hostMemberInfos = (Map) this.secondArg;
                HostEntry hostEntry = (HostEntry) this.thirdArg;
                ArrayList memberIds = (ArrayList) this.fourthArg;
                ((HostScheduleSettingsActivity) hostHandler.payload).memberCache.putAll(hostMemberInfos);
                ((HostScheduleSettingsActivity) hostHandler.payload).updateSlotMembers(hostEntry, memberIds);
                return;
            case 12:
                FilterState flutterHandler = (FilterState) this.firstArg;
                CompressedImage payload2 = (CompressedImage) this.secondArg;
                UploadResponse uploadTarget = (UploadResponse) this.thirdArg;
                String filePath = (String) this.fourthArg;
                Objects.requireNonNull(flutterHandler);
                InputStream stream = (InputStream) payload2.stream;
                DispatchAdapter progressWrapper = new DispatchAdapter(flutterHandler, 19);
                // Same pattern as case 4 for the robot profile screen: the copy runs on this
                // thread with progress sent through a DispatchAdapter, and the result, payload and
                // file path are then posted to the UI thread.
                boolean copied = IoHelpers.copyStream(stream, payload2.length, uploadTarget, progressWrapper);
                ((RobotProfileSettingsActivity) flutterHandler.payload).runOnUiThread(new ProfileImageUploadTask(flutterHandler, copied, payload2, filePath));
                return;
            case 13:
                TemplateSource templateSource = (TemplateSource) this.firstArg;
                Map memberMap = (Map) this.secondArg;
                GiftReportResponse callback3 = (GiftReportResponse) this.thirdArg;
                List columnNames = (List) this.fourthArg;
                ArrayList rowList = new ArrayList();
                // Builds one ScoreTable row per summary, in summary order, carrying the summary's
                // gift counts and their texts.
                for (GiftSummary2 summary : (List<GiftSummary2>) templateSource.getSummaries()) {
                    boolean isMock;
                    String name2;
                    String account = summary.getTxAccount();
                    String subtitle = null;
                    boolean fallback = false;
                    // Mock accounts carry an 8-character "[[mock]]" prefix before the display name.
                    if (account.startsWith("[[mock]]")) {
                        isMock = true;
                        name2 = account.substring(8);
                    } else {
                        isMock = false;
                        // A non-mock account takes its display name and label from the member map;
                        // an account not in the map keeps its raw id as name, gets no subtitle and
                        // is flagged as a fallback. For example, "[[mock]]Ann" gives mock row
                        // "Ann", while an unknown "u1" gives fallback row "u1".
                        MemberInfo3 info = (MemberInfo3) memberMap.get(account);
                        name2 = info != null ? info.displayName : account;
                        if (info != null) {
                            subtitle = info.label;
                        }
                        if (info == null) {
                            fallback = true;
                        }
                    }
                    ScoreTable scoreTable = new ScoreTable(isMock, fallback, account, name2, subtitle);
                    scoreTable.doubleValues = summary.getGiftCounts();
                    scoreTable.objectValues = summary.getGiftCountTexts();
                    rowList.add(scoreTable);
                }
                // The rows are handed over in one call together with the column names passed in.
                callback3.render(rowList, columnNames);
                return;
            default:
                // Any type value outside 0 to 13 ends here and forwards the profile list,
                // failed-user set and latch to the presenter's static helper.
                ChatPresenter presenter = (ChatPresenter) this.firstArg;
                List profileList = (List) this.secondArg;
                Set failedUsers = (Set) this.thirdArg;
                CountDownLatch latch = (CountDownLatch) this.fourthArg;
                ChatPresenter.b(presenter, profileList, failedUsers, latch);
                return;
        }
    }
}
