/*
 * One Runnable class runs many small UI and lifecycle jobs: the integer kind set at construction
 * picks the job, and the target object is cast to the type that job expects. A target that does
 * not match its kind throws ClassCastException inside run(). Kind 5 does the most: it restarts an
 * activity, and on older releases it relaunches through reflected activity-thread members while a
 * lifecycle watcher is registered. Kinds without their own case, such as 3, 4 and 6, fall to the
 * default job.
 */
package app.core;

import android.view.View;
import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.aliyun.emas.apm.settings.SettingsController;
import com.google.firebase.installations.FirebaseInstallations;
import com.journeyapps.barcodescanner.CameraPreview;
import com.meldero.maiyou.chat.ReportMessageActivity;
import com.meldero.maiyou.profile.NotificationSettingsActivity;
import com.meldero.maiyou.profile.SelfDetailActivity;
import com.meldero.maiyou.qrcode.GroupQRCodeActivity;
import com.meldero.maiyou.workbench.FixedScheduleSettingsActivity;
import com.meldero.maiyou.workbench.benefit.GroupMemberBenefitDetailActivity;
import com.meldero.maiyou.workbench.clockIn.ClockInDetailActivity;
import com.meldero.maiyou.workbench.clockIn.ClockInRecordsActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;

import app.core.LifecycleRegistry;

public final class ActivityRunnable implements Runnable {
    public final int kind;
    /**
     * Its runtime type must match what the chosen case casts it to; for example kind 0 needs an
     * Activity.
     */
    public final Object target;

    public ActivityRunnable(Object obj, int i) {
        kind = i;
        target = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Case 0 invalidates the options menu of the activity target.
            case 0:
                ((Activity) target).invalidateOptionsMenu();
                return;
            // Runs the executor's current runnable once and then clears it, so a second run of
            // this job does nothing.
            case 1:
                FullyDrawnExecutor fullyDrawnExecutor = (FullyDrawnExecutor) target;
                Runnable runnable = fullyDrawnExecutor.currentRunnable;
                if (runnable != null) {
                    runnable.run();
                    fullyDrawnExecutor.currentRunnable = null;
                    return;
                }
                return;
            case 2:
                PendingAction.runPending((PendingAction) target);
                return;
            // Restarts the activity unless it is already finishing; on API 28 and above a plain
            // recreate() is used.
            case 5:
                Activity activity = (Activity) target;
                Object obj = PermissionRequester2.lock;
                if (!activity.isFinishing()) {
                    int i = Build.VERSION.SDK_INT;
                    if (i >= 28) {
                        Class cls = ActivityReflection.activityThreadClass;
                        activity.recreate();
                        return;
                    }
                    Class cls2 = ActivityReflection.activityThreadClass;
                    // API 26 and 27 need the reflected relaunch method. Other releases below 28
                    // call recreate() while the watcher is registered. Both paths also need one of
                    // the two performStopActivity methods to have been found.
                    boolean z = i == 26 || i == 27;
                    Method method = ActivityReflection.requestRelaunchActivityMethod;
                    // Relaunch through the activity thread; any failure falls back to a plain recreate
                    if ((!z || method != null) && (ActivityReflection.performStopActivity2ParamsMethod != null || ActivityReflection.performStopActivity3ParamsMethod != null)) {
                        try {
                            // The activity token and its main-thread object must both be readable
                            // and non-null; if either is null, control drops to the plain
                            // recreate() below.
                            Object obj2 = ActivityReflection.tokenField.get(activity);
                            if (obj2 != null) {
                                Object obj3 = ActivityReflection.mainThreadField.get(activity);
                                if (obj3 != null) {
                                    Application application = activity.getApplication();
                                    // The watcher is registered with the application before the
                                    // relaunch, and a task carrying the watcher and the token is
                                    // posted to the main handler ahead of it.
                                    ActivityWatcher activityWatcher = new ActivityWatcher(activity);
                                    application.registerActivityLifecycleCallbacks(activityWatcher);
                                    Handler handler = ActivityReflection.mainHandler;
                                    handler.post(new TaskRunnable(activityWatcher, obj2, 2));
                                    try {
                                        if (z) {
                                            // The reflected method gets nine arguments: the token,
                                            // then nulls, zero and false flags. Any exception it
                                            // throws reaches the outer catch.
                                            method.invoke(obj3, obj2, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        // Being in a finally block, this second task, holding the
                                        // application and the watcher, is posted even when the
                                        // relaunch throws.
                                        handler.post(new TaskRunnable(application, activityWatcher, 3));
                                    }
                                    return;
                                }
                            }
                        } catch (Throwable unused) {
                        }
                    }
                    // Reached when a reflected member is missing, the token or main thread is
                    // null, or any step above threw.
                    activity.recreate();
                }
                return;
            case 7:
                ArrayList arrayList = (ArrayList) target;
                // The list must not be null; the check throws before any view is touched.
                Preconditions.checkNotNullParameter(arrayList, "$transitioningViews");
                // The views are hidden but keep their layout space.
                HiddenCalls.call("androidx.fragment.app.FragmentTransition", null, "setViewVisibility", new Class[]{ArrayList.class, int.class}, arrayList, View.INVISIBLE);
                return;
            // Resumes a fragment enter transition that was postponed earlier.
            case 8:
                ((Fragment) target).startPostponedEnterTransition();
                return;
            // Dispatches the delayed app-wide pause and stop. ON_PAUSE is sent only when no
            // activity is resumed. ON_STOP follows only when none is started and the pause flag is
            // set, either now or by an earlier run. Example: resumed 0 and started 1 sends only
            // ON_PAUSE; resumed 0 and started 0 sends both.
            case 9:
                AppLifecycleTracker appLifecycleTracker = (AppLifecycleTracker) target;
                AppLifecycleTracker appLifecycleTracker2 = AppLifecycleTracker.INSTANCE;
                Preconditions.checkNotNullParameter(appLifecycleTracker, "this$0");
                if (appLifecycleTracker.resumedCount == 0) {
                    appLifecycleTracker.pendingResume = true;
                    LifecycleRegistry lifecycleRegistry = appLifecycleTracker.registry;
                    LifecycleEvent b = LifecycleEvent.ON_PAUSE;
                    lifecycleRegistry.handleLifecycleEvent(b);
                }
                if (appLifecycleTracker.startedCount == 0 && appLifecycleTracker.pendingResume) {
                    LifecycleRegistry lifecycleRegistry2 = appLifecycleTracker.registry;
                    LifecycleEvent b2 = LifecycleEvent.ON_STOP;
                    lifecycleRegistry2.handleLifecycleEvent(b2);
                    // Records that ON_STOP has been sent.
                    appLifecycleTracker.pendingStop = true;
                    return;
                }
                return;
            case 10:
                // Reports a layout state that holds an empty list to the callback, after checking
                // that the callback is not null.
                PictureInPictureListener pictureInPictureListener = (PictureInPictureListener) target;
                Preconditions.checkNotNullParameter(pictureInPictureListener, "$callback");
                pictureInPictureListener.accept(new LayoutStateInfo(java.util.Collections.emptyList()));
                return;
            case 11:
                com.aliyun.emas.apm.crash.lag.g.c((com.aliyun.emas.apm.crash.lag.g) target);
                return;
            case 12:
                SettingsController.b((SettingsController) target);
                return;
            case 13:
                SerialExecutor serialWorker = (SerialExecutor) target;
                // getClass() is used here only to throw early if the target is null.
                serialWorker.getClass();
                // Builds a worker task with code 7 around the serial executor and submits it to
                // that executor's inner executor.
                WorkerRunnable dispatchTask = new WorkerRunnable(serialWorker, 7);
                ((java.util.concurrent.Executor) serialWorker.executor).execute(dispatchTask);
                return;
            case 14:
                // Invokes FirebaseInstallations' private getId lambda on the target by reflection,
                // with no arguments.
                HiddenCalls.call(FirebaseInstallations.class, target, "lambda$getId$1", new Class[0]);
                return;
            case 15:
                // Invokes CameraPreview.rotationChanged by reflection on the preview held by the
                // dispatcher.
                HiddenCalls.call(CameraPreview.class, ((CallbackDispatcher) target).target, "rotationChanged", new Class[0]);
                return;
            case 16:
                AutoFocusHelper autoFocusHelper = ((AutoFocusCallback) target).helper;
                // The flag is cleared before scheduleRetry runs.
                autoFocusHelper.focusRequested = false;
                autoFocusHelper.scheduleRetry();
                return;
            case 17:
                // Shows a short toast, then enables the submit button again and restores its
                // label.
                ReportMessageActivity reportMessageActivity = (ReportMessageActivity) target;
                int i2 = ReportMessageActivity.w;
                reportMessageActivity.getClass();
                Toast.makeText(reportMessageActivity, "仅支持举报群聊消息", 0).show();
                reportMessageActivity.submitButton.setEnabled(true);
                reportMessageActivity.submitButton.setText("提交");
                return;
            case 18:
                // The activity for the toast comes from the target's inner target field.
                Toast.makeText((NotificationSettingsActivity) ((Thunk) target).target, "设置成功", 0).show();
                return;
            case 19:
                int i3 = SelfDetailActivity.s;
                ((ProgressDialog) target).setMessage("正在上传头像...");
                return;
            case 20:
                GroupInfoRequest groupInfoRequest = (GroupInfoRequest) target;
                groupInfoRequest.getClass();
                int i4 = GroupQRCodeActivity.DEFAULT_VALUE;
                // Fetches group info again for the activity's single group id; the result goes to
                // a CallbackDispatcher of code 20 that wraps the activity.
                GroupQRCodeActivity groupQRCodeActivity = groupInfoRequest.activity;
                groupQRCodeActivity.getClass();
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add(groupQRCodeActivity.groupId);
                V2TIMManager.getGroupManager().getGroupsInfo(arrayList2, new CallbackDispatcher(groupQRCodeActivity, 20));
                return;
            case 21:
                ((MemberListCallback) target).activity.joinTypeController.setCanNav(false);
                return;
            case 22:
                GroupJoinTypeCallback groupJoinTypeCallback = (GroupJoinTypeCallback) target;
                groupJoinTypeCallback.getClass();
                int i5 = GroupQRCodeActivity.DEFAULT_VALUE;
                GroupQRCodeActivity groupQRCodeActivity2 = groupJoinTypeCallback.activity;
                groupQRCodeActivity2.refreshJoinTypeUi();
                Toast.makeText(groupQRCodeActivity2, "设置成功", 0).show();
                // -1 is RESULT_OK, which the activity sets after refreshing the join-type UI and
                // showing a toast.
                groupQRCodeActivity2.setResult(-1);
                return;
            case 23:
                ScheduleCallback scheduleCallback = (ScheduleCallback) target;
                scheduleCallback.getClass();
                int i8 = FixedScheduleSettingsActivity.NONE;
                // Runs on a successful save: it ends the saving state, shows a short toast and
                // makes the current settings the saved ones.
                FixedScheduleSettingsActivity fixedScheduleSettingsActivity = scheduleCallback.activity;
                fixedScheduleSettingsActivity.setSaving(false);
                ToastUtil.toastShortMessage("保存成功");
                // The edited switches become the saved ones first. The saved slots are then cleared
                // and rebuilt from the current ones, so rows are not doubled.
                fixedScheduleSettingsActivity.savedAddFixedEnabled = fixedScheduleSettingsActivity.addFixedEnabled;
                fixedScheduleSettingsActivity.savedAtFixedEnabled = fixedScheduleSettingsActivity.atFixedEnabled;
                ArrayList items = fixedScheduleSettingsActivity.savedSlots;
                items.clear();
                items.addAll(fixedScheduleSettingsActivity.copySlots(fixedScheduleSettingsActivity.currentSlots));
                // Runs only after the saved flags and slots have been replaced.
                fixedScheduleSettingsActivity.updateSaveButton();
                return;
            case 24:
                // Enables editing: sets canEdit, shows the edit-detail button, unmasks both switch
                // bars and redraws the slot list.
                FixedScheduleSettingsActivity fixedScheduleSettingsActivity2 = ((ScheduleCallback) target).activity;
                fixedScheduleSettingsActivity2.canEdit = true;
                // The adapter is checked because it may not be set yet.
                fixedScheduleSettingsActivity2.editDetailButton.setVisibility(View.VISIBLE);
                fixedScheduleSettingsActivity2.enableAddFixedSingersBar.setMask(false);
                fixedScheduleSettingsActivity2.enableAtFixedSingersBar.setMask(false);
                androidx.recyclerview.widget.RecyclerView.Adapter adapter = fixedScheduleSettingsActivity2.timeSlotAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            case 25:
                ImageView imageView = (ImageView) target;
                // Clipping needs both the outline provider and setClipToOutline(true).
                imageView.setOutlineProvider(new ClipOutlineProvider());
                imageView.setClipToOutline(true);
                return;
            case 26:
                int i6 = GroupMemberBenefitDetailActivity.DEFAULT_CODE;
                ((GroupMemberBenefitDetailActivity) target).renderMembers();
                return;
            case 27:
                ClockInDetailActivity clockInDetailActivity = ((ClockInDetailCallback) target).activity;
                // The editable flag is set before the edit buttons are shown.
                clockInDetailActivity.editable = true;
                ClockInDetailActivity.setEditButtonsVisibility(clockInDetailActivity);
                return;
            case 28:
                // Each item is replaced by a new MemberItem with the same fields except possibly
                // the remark; the adapter then redraws the whole list.
                ClockInDetailActivity clockInDetailActivity2 = ((ClockInDetailCallback) target).activity;
                // Claim texts are rewritten in place and null ones stay null. Running this again
                // changes nothing, since the suffixes are already gone.
                for (java.util.ListIterator<MemberItem> claims = clockInDetailActivity2.singerItems.listIterator(); claims.hasNext(); ) {
                    MemberItem clockInItem = claims.next();
                    String title = clockInItem.remark;
                    // Without task results shown, drop the passed / not-passed suffix from claims
                    if (title != null && !clockInDetailActivity2.showTaskResult) {
                        title = title.replace("(任务过)", "").replace("(任务未过)", "");
                    }
                    // set() puts the new item in the slot the iterator just returned. Example:
                    // with showTaskResult false, a remark of "A(任务过)" becomes "A"; with it true,
                    // the remark is kept as is.
                    claims.set(new MemberItem(clockInItem.name, clockInItem.avatarUrl, title, clockInItem.isMock, clockInItem.leftGroup));
                }
                clockInDetailActivity2.singersAdapter.notifyDataSetChanged();
                return;
            // Every kind without its own case, including 3, 4 and 6, reloads the clock-in records.
            default:
                int i7 = ClockInRecordsActivity.DEFAULT_VALUE;
                ((ClockInRecordsActivity) target).loadRecords();
                return;
        }
    }
}
