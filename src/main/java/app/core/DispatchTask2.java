/*
 * Callback object that carries a kind code and two untyped slots, target and payload, and
 * implements many listener interfaces so one class can serve as each of them. Each entry point
 * casts target and payload to the types its creator placed there. provide, onSheetClick and
 * onSuccess also branch on kind, so a wrong pairing of kind and slot types fails with a
 * ClassCastException only when the callback fires. All three fields are final and set once by the
 * constructor, which fixes each instance to one job.
 */
package app.core;

import android.app.ProgressDialog;

import com.aliyun.emas.apm.crash.ndk.a;
import com.aliyun.emas.apm.inject.Deferred;
import com.aliyun.emas.apm.inject.Provider;
import com.aliyun.emas.apm.settings.EventRule;
import com.aliyun.emas.apm.settings.Settings;
import com.aliyun.emas.apm.settings.SettingsController;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.meldero.maiyou.chat.CustomGroupInfoFragment;
import com.meldero.maiyou.profile.PrivacySettingsActivity;
import com.meldero.maiyou.profile.SelfDetailActivity;
import com.meldero.maiyou.qrcode.GroupQRCodeActivity;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuikit.timcommon.component.BottomSelectSheet;
import com.tencent.qcloud.tuikit.tuichat.util.DataStoreUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class DispatchTask2 implements Deferred.DeferredHandler, a.a_2, OnSuccessListener, ValueProvider2, BottomSelectSheet.BottomSelectSheetOnClickListener, ProgressListener, ItemSelectedListener, Function2 {
    /**
     * Picks the branch inside provide, onSheetClick and onSuccess; every other entry point ignores
     * it.
     */
    public final int kind;
    /**
     * Object the callback acts on, such as an activity, fragment, uploader or delegate handler,
     * depending on kind and entry point.
     */
    public final Object target;
    /**
     * Second argument for the call, such as a message, dialog, sheet, id collection or second
     * handler.
     */
    public final Object payload;

    /**
     * Uses the outcome in z to decide whether to ask the IM SDK for the message's receive option.
     * A message with a non-empty group ID starts a group-info query answered by MessageOptCallback
     * mode 0. Otherwise the message's user ID goes to a C2C receive-option query with mode 1. When
     * z is false nothing is sent.
     */
    public final void onGroupQueryDone(boolean z) {
        RecvMessageListener checker = (RecvMessageListener) this.target;
        V2TIMMessage v2TIMMessage = (V2TIMMessage) this.payload;
        // Dereferences the target so a null one fails here, before any SDK request goes out.
        checker.getClass();
        if (z) {
            // Both a null and an empty group ID fall through to the C2C path.
            if (v2TIMMessage.getGroupID() != null && !v2TIMMessage.getGroupID().isEmpty()) {
                ArrayList singletonList = StringUtils2.singletonList(v2TIMMessage.getGroupID());
                V2TIMManager.getGroupManager().getGroupsInfo(singletonList, new MessageOptCallback(checker, v2TIMMessage, 0));
                return;
            }
            ArrayList singletonList2 = StringUtils2.singletonList(v2TIMMessage.getUserID());
            V2TIMManager.getMessageManager().getC2CReceiveMessageOpt(singletonList2, new MessageOptCallback(checker, v2TIMMessage, 1));
        }
    }

    /**
     * Runs a store operation for an EventUploader and always returns null. Kind 4 deletes events
     * by id, and every other kind records dropped-event counts.
     */
    @Override // app.core.ValueProvider2
    public final Object provide() {
        int i = this.kind;
        Object obj = this.payload;
        Object obj2 = this.target;
        switch (i) {
            case 4:
                EventUploader uploader = (EventUploader) obj2;
                Iterable iterable = (Iterable) obj;
                CursorMapper cursorMapper = (CursorMapper) uploader.eventStore;
                cursorMapper.getClass();
                // An id collection with no elements sends no statement at all.
                if (iterable.iterator().hasNext()) {
                    // CursorMapper.toInClause turns the ids into an IN list, which is concatenated
                    // into the DELETE text, then compiled and executed immediately.
                    cursorMapper.getDatabase().compileStatement("DELETE FROM events WHERE _id in " + CursorMapper.toInClause(iterable)).execute();
                }
                return null;
            default:
                EventUploader uploader2 = (EventUploader) obj2;
                Map map = (Map) obj;
                uploader2.getClass();
                // Each map entry becomes one DroppedEvent built from the Integer value widened to
                // long, the key string and CardData.INVALID_PAYLOD. For example, the entry ("k",
                // 3) records DroppedEvent(3L, "k", INVALID_PAYLOD). A null value would throw while
                // unboxing.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    long intValue = ((Integer) entry.getValue()).intValue();
                    CardData cardData = CardData.INVALID_PAYLOD;
                    String str = (String) entry.getKey();
                    CursorMapper cursorMapper2 = (CursorMapper) uploader2.metricsStore;
                    cursorMapper2.getClass();
                    cursorMapper2.recordDroppedEvent(new DroppedEvent(intValue, str, cardData));
                }
                return null;
        }
    }

    /**
     * Does not touch the ProgressDialog here. It wraps the progress value and the dialog in a
     * MultiTaskRunnable of kind 2 and hands that runnable to runOnUiThread.
     */
    @Override // app.core.ProgressListener
    public final void onProgress(int i) {
        int defaultValue = SelfDetailActivity.defaultValue;
        ((SelfDetailActivity) this.target).getClass();
        ((SelfDetailActivity) this.target).runOnUiThread(new MultiTaskRunnable(i, 2, (ProgressDialog) this.payload));
    }

    /**
     * Handles a tap on BottomSelectSheet option i. Every branch dismisses the sheet held in
     * payload.
     */
    @Override // com.tencent.qcloud.tuikit.timcommon.component.BottomSelectSheet.BottomSelectSheetOnClickListener
    public final void onSheetClick(int i) {
        int addOpt;
        switch (this.kind) {
            case 6:
                CustomGroupInfoFragment customGroupInfoFragment = (CustomGroupInfoFragment) this.target;
                BottomSelectSheet bottomSelectSheet = (BottomSelectSheet) this.payload;
                int fragmentDefault = CustomGroupInfoFragment.defaultValue;
                // Option 0 opens the avatar picker filtered to image MIME types; any other index
                // only closes the sheet.
                if (i == 0) {
                    customGroupInfoFragment.avatarPickLauncher.launch("image/*");
                } else {
                    customGroupInfoFragment.getClass();
                }
                bottomSelectSheet.dismiss();
                return;
            case 8:
                PrivacySettingsActivity privacySettingsActivity = (PrivacySettingsActivity) this.target;
                BottomSelectSheet bottomSelectSheet2 = (BottomSelectSheet) this.payload;
                // The chosen index is stored first and then used to look up allowTypeValues, so it
                // must fall within that list. The looked-up value is sent as the allow type, with
                // the reply going to SetInfoCallback mode 3.
                privacySettingsActivity.friendRequestPolicy = i;
                V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
                v2TIMUserFullInfo.setAllowType(((Integer) privacySettingsActivity.allowTypeValues.get(privacySettingsActivity.friendRequestPolicy)).intValue());
                V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new SetInfoCallback(privacySettingsActivity, 3));
                bottomSelectSheet2.dismiss();
                return;
            default:
                GroupQRCodeActivity groupQRCodeActivity = (GroupQRCodeActivity) this.target;
                BottomSelectSheet bottomSelectSheet3 = (BottomSelectSheet) this.payload;
                int activityDefault = GroupQRCodeActivity.DEFAULT_VALUE;
                groupQRCodeActivity.getClass();
                // Maps the option index to a group add option: 0 gives 2, 1 gives 1, 2 gives 0,
                // and any other index falls back to 1. For example, tapping the third row (i = 2)
                // yields addOpt 0.
                if (i != 0) {
                    if (i != 1) {
                        addOpt = i != 2 ? 1 : 0;
                    } else {
                        addOpt = 1;
                    }
                } else {
                    addOpt = 2;
                }
                // The group is updated only when the value differs from the current joinType and
                // adminCanModify is true. GroupJoinTypeCallback receives the new value.
                if (addOpt != groupQRCodeActivity.joinType && groupQRCodeActivity.adminCanModify) {
                    V2TIMGroupInfo v2TIMGroupInfo = new V2TIMGroupInfo();
                    v2TIMGroupInfo.setGroupID(groupQRCodeActivity.groupId);
                    v2TIMGroupInfo.setGroupAddOpt(addOpt);
                    V2TIMManager.getGroupManager().setGroupInfo(v2TIMGroupInfo, new GroupJoinTypeCallback(groupQRCodeActivity, addOpt));
                }
                bottomSelectSheet3.dismiss();
                return;
        }
    }

    /**
     * Argument order is target, kind, payload.
     */
    public DispatchTask2(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    /**
     * Casts target to a and passes it the payload as a String; kind is not consulted.
     */
    @Override
    public final void a() {
        ((a) this.target).a((String) this.payload);
    }

    /**
     * Passes target, the payload as a NameKey and the incoming DataStoreSnapshot to
     * DataStoreUtil.d, and returns its result unchanged.
     */
    @Override // app.core.Function2
    public final Object apply(Object obj) {
        return DataStoreUtil.d(this.target, (NameKey) this.payload, (DataStoreSnapshot) obj);
    }

    /**
     * Fans one Provider out to two handlers, target first and payload second. If the first throws,
     * the second is not called.
     */
    @Override // com.aliyun.emas.apm.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        ((Deferred.DeferredHandler) this.target).handle(provider);
        ((Deferred.DeferredHandler) this.payload).handle(provider);
    }

    /**
     * The incoming result is cast according to kind: an EventRule for kind 2 and a Settings object
     * otherwise. The payload is a String in both cases.
     */
    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        int i = this.kind;
        Object obj2 = this.payload;
        Object obj3 = this.target;
        // kind 2 triggers the remote log upload. Every other kind completes the settings
        // TaskCompletionSource.
        switch (i) {
            case 2:
                ((com.aliyun.emas.apm.remote.log.RemoteLog) obj3).triggerUploadIfEnabled((String) obj2, (EventRule) obj);
                return;
            default:
                SettingsController.setRuleResult((TaskCompletionSource) obj3, (String) obj2, (Settings) obj);
                return;
        }
    }
}
