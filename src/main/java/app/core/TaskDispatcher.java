/*
 * Packs one deferred job into a Runnable. The constructor captures up to three objects and a kind,
 * and run() casts those objects to the types that kind expects before doing the job. The jobs
 * include emoji font loading, fragment transition steps, forwarding to APM startup helpers,
 * compressing and uploading group, user, workbench-group and robot avatars, IM re-login, and
 * merging resolved member maps into schedule and clock-in screens before rebinding them. The last
 * job turns category tags into maps for a result callback. A kind paired with the wrong captures
 * fails at run time with a ClassCastException.
 */
package app.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.emas.apm.ApmOptions;
import com.aliyun.emas.apm.events.Subscriber;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.meldero.maiyou.chat.CustomGroupInfoFragment;
import com.meldero.maiyou.profile.SelfDetailActivity;
import com.meldero.maiyou.workbench.CreateWorkbenchGroupActivity;
import com.meldero.maiyou.workbench.FixedScheduleSettingsActivity;
import com.meldero.maiyou.workbench.LivestreamWorkbenchFragment;
import com.meldero.maiyou.workbench.clockIn.ClockInDetailActivity;
import com.meldero.maiyou.workbench.clockIn.ClockInRecordsActivity;
import com.meldero.maiyou.workbench.clockIn.EditAbsencesActivity;
import com.meldero.maiyou.workbench.clockIn.EditGiftsActivity;
import com.meldero.maiyou.workbench.clockIn.EditHostsActivity;
import com.meldero.maiyou.workbench.clockIn.EditMicSlotClaimsActivity;
import com.meldero.maiyou.workbench.host.HostScheduleSettingsActivity;
import com.meldero.maiyou.workbench.setting.RobotProfileSettingsActivity;
import com.meldero.maiyou.workbench.songlist.PsdEditorFlutterActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.GroupInfoLayout;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Pattern;

/** Runs one of several deferred actions, chosen by {@code kind}, on up to three captured values. */
public final class TaskDispatcher implements Runnable {
    /**
     * The types of first, second and third depend entirely on kind; run() casts them without
     * checking.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Cases 0 to 28 are explicit. Any other value, including a negative one, runs the category-tag
     * branch.
     */
    public final int kind;

    /**
     * The arguments are stored as given; no cast or null check happens until run().
     */
    public TaskDispatcher(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Each case casts its captures, does its work and returns, so no case falls through to the
        // next.
        switch (this.kind) {
            // Emoji font loading. The font config for the loader's context is fetched, the pool
            // executor is handed to the metadata loader, and a FontLoadCallback on the emoji
            // callback and pool is registered.
            case 0:
                ((EmojiFontLoader) this.first).getClass();
                EmojiCompat loaderCallback = (EmojiCompat) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    BaseScheduler config = mo2.u(((EmojiFontLoader) this.first).context);
                    // A null config means no font provider was found; throwing sends it to the
                    // catch below, like any other failure.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader metadataLoader = (FontMetadataLoader) config.scheduler;
                    // The executor is assigned under the loader's lock and before onResult, so it
                    // is in place when the load callback is attached.
                    synchronized (metadataLoader.lock) {
                        metadataLoader.executor = threadPoolExecutor;
                    }
                    config.scheduler.onResult(new FontLoadCallback(loaderCallback, threadPoolExecutor));
                    return;
                } catch (Throwable throwable) {
                    // Any failure reaches the emoji callback as loaded(null, throwable), and the
                    // pool is shut down.
                    loaderCallback.loaded(null, throwable);
                    threadPoolExecutor.shutdown();
                    return;
                }
            // Ends the held view transition on the container first, then passes the effect to
            // effect.d.b.d.
            case 1:
                ViewGroup viewGroup = (ViewGroup) this.first;
                View view = (View) this.second;
                androidx.fragment.app.d effect = (androidx.fragment.app.d) this.third;
                Preconditions.p(viewGroup, "$container");
                Preconditions.p(effect, "this$0");
                viewGroup.endViewTransition(view);
                effect.d.b.d(effect);
                return;
            // Picks which fragment's enter transition callback to fetch through HiddenCalls, by
            // reflection on the method name. this$0.p selects it: out fragment when true, in
            // fragment when false.
            case 2:
                FragmentStateChange inChange = (FragmentStateChange) this.first;
                FragmentStateChange outChange = (FragmentStateChange) this.second;
                androidx.fragment.app.h this$0 = (androidx.fragment.app.h) this.third;
                Preconditions.p(this$0, "this$0");
                androidx.fragment.app.Fragment inFragment = inChange.fragment;
                androidx.fragment.app.Fragment outFragment = outChange.fragment;
                boolean z = this$0.p;
                androidx.collection.ArrayMap sharedElements = this$0.o_3;
                androidx.fragment.app.FragmentTransitionImpl transition = (androidx.fragment.app.FragmentTransitionImpl) HiddenCalls.get("androidx.fragment.app.FragmentTransition", null, "PLATFORM_IMPL");
                Preconditions.p(inFragment, "inFragment");
                Preconditions.p(outFragment, "outFragment");
                Preconditions.p(sharedElements, "sharedElements");
                if (z) {
                    HiddenCalls.call(androidx.fragment.app.Fragment.class, outFragment, "getEnterTransitionCallback", new Class[0]);
                } else {
                    HiddenCalls.call(androidx.fragment.app.Fragment.class, inFragment, "getEnterTransitionCallback", new Class[0]);
                }
                return;
            // Writes the epicenter of view2 into the captured rect through the static
            // computeEpicenter.
            case 3:
                EpicenterTransition impl = (EpicenterTransition) this.first;
                View view2 = (View) this.second;
                Rect lastInEpicenterRect = (Rect) this.third;
                Preconditions.p(impl, "$impl");
                Preconditions.p(lastInEpicenterRect, "$lastInEpicenterRect");
                EpicenterTransition.computeEpicenter(view2, lastInEpicenterRect);
                return;
            // Forwards the callable, executor and completion source, in that order, to the static
            // helper b.
            case 4:
                Callable callable = (Callable) this.first;
                Executor executor = (Executor) this.second;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.third;
                com.aliyun.emas.apm.crash.j1.b(callable, executor, taskCompletionSource);
                return;
            // Forwards the remote log, subscriber and options to the static RemoteLog.b.
            case 5:
                com.aliyun.emas.apm.remote.log.RemoteLog remoteLog = (com.aliyun.emas.apm.remote.log.RemoteLog) this.first;
                Subscriber subscriber = (Subscriber) this.second;
                ApmOptions apmOptions = (ApmOptions) this.third;
                com.aliyun.emas.apm.remote.log.RemoteLog.b(remoteLog, subscriber, apmOptions);
                return;
            // Adds a red 举报群聊 button to the group profile.
            case 6:
                CustomGroupInfoFragment customGroupInfoFragment = (CustomGroupInfoFragment) this.first;
                View view3 = (View) this.second;
                GroupInfoLayout groupInfoLayout = (GroupInfoLayout) this.third;
                int fragmentFlag = CustomGroupInfoFragment.defaultValue;
                // The button is added only when the fragment is active and view3 is still its root
                // view, so a post made against a replaced view does nothing.
                if (customGroupInfoFragment.isFragmentActive() && view3 == customGroupInfoFragment.getView()) {
                    Objects.toString(groupInfoLayout);
                    Context context = customGroupInfoFragment.getContext();
                    // A missing context or layout logs and returns before any view is created.
                    if (context == null) {
                        Logger2.w("CustomGroupInfoFragment", "Context is null, cannot add report button");
                        return;
                    }
                    if (groupInfoLayout == null) {
                        Logger2.e("CustomGroupInfoFragment", "groupInfoLayout is null, cannot add report button");
                        return;
                    }
                    // Prefers the bottom extension list. If that id is absent or is not a
                    // LinearLayout, the button goes straight into groupInfoLayout, which is itself
                    // a LinearLayout.
                    View findViewById = groupInfoLayout.findViewById(R.id.group_profile_bottom_extension_list);
                    LinearLayout linearLayout = groupInfoLayout;
                    if (findViewById instanceof LinearLayout) {
                        linearLayout = (LinearLayout) findViewById;
                        linearLayout.getChildCount();
                    } else {
                        Logger2.e("CustomGroupInfoFragment", "group_profile_bottom_extension_list not found, adding to groupInfoLayout directly");
                    }
                    TextView textView = new TextView(context);
                    textView.setText("举报群聊");
                    textView.setTextColor(context.getResources().getColor(android.R.color.holo_red_light));
                    textView.setTextSize(16.0f);
                    // Gravity 17 is Gravity.CENTER, the horizontal (1) and vertical (16) center
                    // bits combined.
                    textView.setGravity(17);
                    textView.setBackgroundResource(R.drawable.profile_item_rounded_bg);
                    textView.setOnClickListener(new ReportClickListener(customGroupInfoFragment, 0));
                    // Sizes are dp scaled by density, truncated by the int cast. At density 3.0
                    // the button is 150 px tall, with a 24 px top margin and 48 px side margins. A
                    // width of -1 is MATCH_PARENT.
                    float density = context.getResources().getDisplayMetrics().density;
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, (int) (50.0f * density));
                    layoutParams.topMargin = (int) (8.0f * density);
                    layoutParams.leftMargin = (int) (16.0f * density);
                    layoutParams.rightMargin = (int) (density * 16.0f);
                    textView.setLayoutParams(layoutParams);
                    linearLayout.addView(textView);
                    // The container is forced visible after the add.
                    linearLayout.setVisibility(View.VISIBLE);
                    linearLayout.getChildCount();
                    return;
                }
                return;
            // Group avatar flow: compress the picked image, post the refresh task, then start the
            // upload.
            case 7:
                CustomGroupInfoFragment customGroupInfoFragment2 = (CustomGroupInfoFragment) this.first;
                Context context2 = (Context) this.second;
                Uri imageUri = (Uri) this.third;
                int fragmentFlag2 = CustomGroupInfoFragment.defaultValue;
                customGroupInfoFragment2.getClass();
                try {
                    // Compression runs on the calling thread and UI updates go through runOnUiThreadIfActive.
                    // If compression throws, the error is posted to the UI and no upload starts.
                    CompressedImage groupImage = ImageCompressor.compress(context2.getApplicationContext(), imageUri);
                    customGroupInfoFragment2.runOnUiThreadIfActive(new GroupInfoRefreshTask(customGroupInfoFragment2, 1));
                    // The upload key is group_avatar/ plus groupId, so group 42 gives
                    // group_avatar/42. MultiTask kind 14 carries the compressed image into the
                    // object handed to upload.
                    AppContainer.getInstance(context2.getApplicationContext()).uploader.upload("jpg", "group_avatar", "group_avatar/" + customGroupInfoFragment2.groupId, new MultiTask(customGroupInfoFragment2, 14, groupImage));
                    return;
                } catch (Exception e) {
                    customGroupInfoFragment2.runOnUiThreadIfActive(new TaskRunner(customGroupInfoFragment2, 18, e));
                    return;
                }
            // Copies the compressed image stream, with its length, into the upload response,
            // passing an AvatarUploadListener on the fragment. The returned flag and the response
            // are then posted to the fragment's UI.
            case 8:
                MultiTask multiTask = (MultiTask) this.first;
                CompressedImage uploadedImage = (CompressedImage) this.second;
                UploadResponse uploadResult = (UploadResponse) this.third;
                // The owner is cast to CustomGroupInfoFragment, so this kind works only with a
                // MultiTask owned by that fragment.
                CustomGroupInfoFragment customGroupInfoFragment3 = (CustomGroupInfoFragment) multiTask.owner;
                int fragmentFlag3 = CustomGroupInfoFragment.defaultValue;
                customGroupInfoFragment3.getClass();
                boolean uploaded = IoHelpers.copyStream((InputStream) uploadedImage.stream, uploadedImage.length, uploadResult, new AvatarUploadListener(customGroupInfoFragment3));
                ((CustomGroupInfoFragment) multiTask.owner).runOnUiThreadIfActive(new AvatarUploadResultTask(multiTask, uploaded, uploadResult, 0));
                return;
            // IM re-login with the captured userId and userSig; ImLoginCallback receives the
            // result.
            case 9:
                TokenManager tokenManager = (TokenManager) this.first;
                String userId = (String) this.second;
                String userSig = (String) this.third;
                tokenManager.getClass();
                try {
                    V2TIMManager.getInstance().getLoginStatus();
                    // userSig.getClass() throws NullPointerException for a null sig, which the
                    // catch turns into a logout.
                    userSig.getClass();
                    V2TIMManager.getInstance().login(userId, userSig, new ImLoginCallback(tokenManager, userId, userSig));
                    return;
                } catch (Exception e2) {
                    // Any exception, from getInstance, the null check or login, is logged, and
                    // logout is called with the same credentials.
                    Logger2.e("TokenManager", "刷新IM userSig异常: " + e2.getMessage());
                    tokenManager.logout(userId, userSig);
                    return;
                }
            // User avatar flow. After compressing, the progress-dialog task is posted to the UI
            // thread before the upload starts.
            case 10:
                SelfDetailActivity selfDetailActivity = (SelfDetailActivity) this.first;
                Uri imageUri2 = (Uri) this.second;
                ProgressDialog progressDialog = (ProgressDialog) this.third;
                int selfDetailFlag = SelfDetailActivity.DEFAULT_FLAG;
                selfDetailActivity.getClass();
                try {
                    CompressedImage avatarImage = ImageCompressor.compress(selfDetailActivity, imageUri2);
                    selfDetailActivity.runOnUiThread(new ActivityRunnable(progressDialog, 19));
                    // The key uses the current IM login user, so user abc gives user_avatar/abc.
                    // BatchEvent kind 24 carries the activity, image and dialog.
                    AppContainer.getInstance(selfDetailActivity).uploader.upload("jpg", "user_avatar", "user_avatar/" + V2TIMManager.getInstance().getLoginUser(), new BatchEvent(selfDetailActivity, avatarImage, progressDialog, 24));
                    return;
                } catch (Exception e3) {
                    // Exceptions from compression and from starting the upload both reach
                    // UploadFailureTask, along with the dialog.
                    selfDetailActivity.runOnUiThread(new UploadFailureTask(progressDialog, e3, 0));
                    return;
                }
            // Workbench group creation. The image comes from the activity's avatarUri field, not
            // from a capture.
            case 11:
                CreateWorkbenchGroupActivity createWorkbenchGroupActivity = (CreateWorkbenchGroupActivity) this.first;
                String groupName = (String) this.second;
                String groupIntroduction = (String) this.third;
                int workbenchGroupFlag = CreateWorkbenchGroupActivity.NONE;
                createWorkbenchGroupActivity.getClass();
                try {
                    CompressedImage workbenchImage = ImageCompressor.compress(createWorkbenchGroupActivity, createWorkbenchGroupActivity.avatarUri);
                    createWorkbenchGroupActivity.runOnUiThread(new WorkbenchAvatarTask(createWorkbenchGroupActivity, 1));
                    // This upload passes null as the key, unlike the other avatar uploads here.
                    // The name and introduction travel with the image in PolicyConsentManager.
                    AppContainer.getInstance(createWorkbenchGroupActivity).uploader.upload("jpg", "group_avatar", null, new PolicyConsentManager(createWorkbenchGroupActivity, workbenchImage, groupName, groupIntroduction));
                    return;
                } catch (Exception e4) {
                    createWorkbenchGroupActivity.runOnUiThread(new UiTaskRunnable(createWorkbenchGroupActivity, 6, e4));
                    return;
                }
            // responseCallback.second must be a FixedScheduleSettingsActivity.
            case 12:
                ResponseCallback responseCallback = (ResponseCallback) this.first;
                Map map = (Map) this.second;
                ScheduleData scheduleResponse = (ScheduleData) this.third;
                FixedScheduleSettingsActivity fixedScheduleSettingsActivity = (FixedScheduleSettingsActivity) responseCallback.second;
                // The merge happens before bindSlots, so binding sees the new member entries.
                // putAll adds or overwrites by key and never removes old entries.
                fixedScheduleSettingsActivity.memberInfoMap.putAll(map);
                fixedScheduleSettingsActivity.bindSlots(scheduleResponse.getSlots());
                return;
            // Binds the group list into view4 through the workbench fragment held in
            // responseCallback2.second.
            case 13:
                ResponseCallback responseCallback2 = (ResponseCallback) this.first;
                View view4 = (View) this.second;
                List list = (List) this.third;
                LivestreamWorkbenchFragment livestreamWorkbenchFragment = (LivestreamWorkbenchFragment) responseCallback2.second;
                int workbenchFragmentFlag = LivestreamWorkbenchFragment.DEFAULT_VALUE;
                livestreamWorkbenchFragment.bindGroupSelector(view4, list);
                return;
            // Cases 14, 15 and 19 to 26 share one pattern. The owner taken from the callback's
            // activity is cast to a specific screen, the resolved map is merged into that screen's
            // cache, and only then does the screen render from the third capture.
            case 14:
                MembersResolvedCallback memberCallback = (MembersResolvedCallback) this.first;
                Map map2 = (Map) this.second;
                ClockInDetail clockInData = (ClockInDetail) this.third;
                ClockInDetailActivity clockInDetailActivity = (ClockInDetailActivity) memberCallback.activity;
                clockInDetailActivity.userInfoMap.putAll(map2);
                clockInDetailActivity.applyDetail(clockInData);
                return;
            case 15:
                MembersResolvedCallback memberCallback2 = (MembersResolvedCallback) this.first;
                Map map3 = (Map) this.second;
                ClockInHolder clockInHolder = (ClockInHolder) this.third;
                ClockInRecordsActivity clockInRecordsActivity = (ClockInRecordsActivity) memberCallback2.activity;
                clockInRecordsActivity.userInfoMap.putAll(map3);
                clockInRecordsActivity.renderRecords(clockInHolder.getClockInRecords());
                return;
            // Shows a load failure with the 加载失败 prefix and hides the third view. A null message
            // displays as 加载失败: null.
            case 16:
                TextView textView2 = (TextView) this.first;
                textView2.setText("加载失败: " + ((String) this.second));
                ((View) this.third).setVisibility(View.GONE);
                return;
            case 17:
                ClockInDetail clockInDetail = (ClockInDetail) this.first;
                TextView textView3 = (TextView) this.second;
                View view5 = (View) this.third;
                // Falls back to 本档无麦序 when the detail is null or its text is null or empty.
                String clockInDetailText = (clockInDetail == null || clockInDetail.getClockInDetailText() == null || clockInDetail.getClockInDetailText().isEmpty()) ? "本档无麦序" : clockInDetail.getClockInDetailText();
                textView3.setText(clockInDetailText);
                // view5 is hidden both for the fallback and for whitespace-only text such as two
                // spaces, which passes the isEmpty check above but is blank after trim.
                if ("本档无麦序".equals(clockInDetailText) || clockInDetailText.trim().isEmpty()) {
                    view5.setVisibility(View.GONE);
                } else {
                    view5.setVisibility(View.VISIBLE);
                }
                return;
            case 18:
                BatchEvent batchEvent = (BatchEvent) this.first;
                BottomSheetDialog entry = (BottomSheetDialog) this.second;
                String text = (String) this.third;
                // batchEvent.host must be a ClockInRecordsActivity. The current TUILogin nickname
                // is passed with the text, and null is the last argument.
                ClockInRecordsActivity.addWatermark((ClockInRecordsActivity) batchEvent.host, entry, text, TUILogin.getNickName(), (String) null);
                return;
            case 19:
                MembersResolvedCallback memberCallback3 = (MembersResolvedCallback) this.first;
                Map map4 = (Map) this.second;
                ClockInRound clockInData2 = (ClockInRound) this.third;
                EditAbsencesActivity editAbsencesActivity = (EditAbsencesActivity) memberCallback3.activity;
                editAbsencesActivity.absenceMap.putAll(map4);
                editAbsencesActivity.refreshMembers(clockInData2);
                return;
            case 20:
                MembersResolvedCallback memberCallback4 = (MembersResolvedCallback) this.first;
                Map map5 = (Map) this.second;
                List list2 = (List) this.third;
                EditAbsencesActivity editAbsencesActivity2 = (EditAbsencesActivity) memberCallback4.activity;
                editAbsencesActivity2.absenceMap.putAll(map5);
                editAbsencesActivity2.addMembers(list2);
                return;
            case 21:
                MembersResolvedCallback memberCallback5 = (MembersResolvedCallback) this.first;
                Map map6 = (Map) this.second;
                ClockInRound clockInData3 = (ClockInRound) this.third;
                EditGiftsActivity editGiftsActivity = (EditGiftsActivity) memberCallback5.activity;
                editGiftsActivity.giftMap.putAll(map6);
                editGiftsActivity.reloadGifts(clockInData3);
                return;
            case 22:
                MembersResolvedCallback memberCallback6 = (MembersResolvedCallback) this.first;
                Map map7 = (Map) this.second;
                List list3 = (List) this.third;
                EditGiftsActivity editGiftsActivity2 = (EditGiftsActivity) memberCallback6.activity;
                editGiftsActivity2.giftMap.putAll(map7);
                editGiftsActivity2.addGifts(list3);
                return;
            case 23:
                MembersResolvedCallback memberCallback7 = (MembersResolvedCallback) this.first;
                Map map8 = (Map) this.second;
                ClockInRound clockInData4 = (ClockInRound) this.third;
                EditHostsActivity editHostsActivity = (EditHostsActivity) memberCallback7.activity;
                editHostsActivity.hostMap.putAll(map8);
                editHostsActivity.loadHosts(clockInData4);
                return;
            case 24:
                MembersResolvedCallback memberCallback8 = (MembersResolvedCallback) this.first;
                Map map9 = (Map) this.second;
                List list4 = (List) this.third;
                EditHostsActivity editHostsActivity2 = (EditHostsActivity) memberCallback8.activity;
                editHostsActivity2.hostMap.putAll(map9);
                editHostsActivity2.addHosts(list4);
                return;
            case 25:
                MembersResolvedCallback memberCallback9 = (MembersResolvedCallback) this.first;
                Map map10 = (Map) this.second;
                ClaimListResult clockInData5 = (ClaimListResult) this.third;
                EditMicSlotClaimsActivity editMicSlotClaimsActivity = (EditMicSlotClaimsActivity) memberCallback9.activity;
                editMicSlotClaimsActivity.memberMap.putAll(map10);
                editMicSlotClaimsActivity.applyClaims(clockInData5);
                return;
            case 26:
                MembersResolvedCallback memberCallback10 = (MembersResolvedCallback) this.first;
                Map map11 = (Map) this.second;
                List list5 = (List) this.third;
                EditMicSlotClaimsActivity editMicSlotClaimsActivity2 = (EditMicSlotClaimsActivity) memberCallback10.activity;
                editMicSlotClaimsActivity2.memberMap.putAll(map11);
                editMicSlotClaimsActivity2.applyMemberList(list5);
                return;
            case 27:
                ResponseCallback responseCallback3 = (ResponseCallback) this.first;
                Map map12 = (Map) this.second;
                TimeSlotList timeSlotList = (TimeSlotList) this.third;
                HostScheduleSettingsActivity hostScheduleSettingsActivity = (HostScheduleSettingsActivity) responseCallback3.second;
                hostScheduleSettingsActivity.memberCache.putAll(map12);
                hostScheduleSettingsActivity.bindSlots(timeSlotList.getTimeSlots());
                return;
            // Robot member avatar. The loading message is shown before the upload starts.
            case 28:
                RobotProfileSettingsActivity robotProfileSettingsActivity = (RobotProfileSettingsActivity) this.first;
                CompressedImage robotImage = (CompressedImage) this.second;
                String label = (String) this.third;
                Pattern pattern = RobotProfileSettingsActivity.NAME_PATTERN;
                robotProfileSettingsActivity.showLoading("正在上传头像...");
                // Uses the image's own extension rather than a fixed jpg. The key joins group and
                // user ids, so group 7 and user u1 give group_member_avatar/7/u1. FilterState kind
                // 2 carries the image and label.
                AppContainer.getInstance(robotProfileSettingsActivity).uploader.upload((String) robotImage.extension, "group_member_avatar", "group_member_avatar/" + robotProfileSettingsActivity.groupId + "/" + robotProfileSettingsActivity.userId, new FilterState(robotProfileSettingsActivity, robotImage, label, 2));
                return;
            // Reached by any kind not matched above, including negatives and values over 28.
            default:
                PsdEditorPresenter psdEditorPresenter = (PsdEditorPresenter) this.first;
                ResultCallback9 resultCallback9 = (ResultCallback9) this.second;
                List list6 = (List) this.third;
                psdEditorPresenter.getClass();
                int editorFlag = PsdEditorFlutterActivity.DEFAULT_CODE;
                psdEditorPresenter.activity.getClass();
                ArrayList arrayList = new ArrayList();
                // A null list and null tags are skipped. Each remaining tag becomes a map with id
                // and name keys, so [tagA, null] yields one map.
                if (list6 != null) {
                    Iterator it = list6.iterator();
                    while (it.hasNext()) {
                        CategoryTag categoryTag = (CategoryTag) it.next();
                        if (categoryTag != null) {
                            HashMap hashMap = new HashMap();
                            hashMap.put("id", categoryTag.id);
                            hashMap.put("name", categoryTag.name);
                            arrayList.add(hashMap);
                        }
                    }
                }
                // success is called with an empty list when no tag survived.
                resultCallback9.success(arrayList);
                return;
        }
    }
}
