package app.core;

import android.app.ProgressDialog;

import com.meldero.maiyou.chat.CustomGroupInfoFragment;
import com.meldero.maiyou.profile.SelfDetailActivity;
import com.meldero.maiyou.workbench.CreateWorkbenchGroupActivity;
import com.meldero.maiyou.workbench.setting.RobotProfileSettingsActivity;
import com.tencent.qcloud.tuikit.tuichat.component.progress.ProgressPresenter;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatFileDownloadProxy;

import java.util.Arrays;

/**
 * Runnable that carries an int value and a target object, where the target's type depends on kind.
 * run casts the target and forwards the value. Most cases report upload or download progress, and
 * the default case sends a system UI change over a method channel.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final int value;
    public final Object target;

    /**
     * Arguments come in the order value, kind, target. A target that does not match the kind's
     * expected type fails with ClassCastException only when run executes.
     */
    public MultiTaskRunnable(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * This constructor always uses kind 7, the ChatFileDownloadProxy case.
     */
    public MultiTaskRunnable(int value, Object target) {
        this.kind = 7;
        this.value = value;
        this.target = target;
    }

    @Override
    public final void run() {
        int value = this.value;

        switch (this.kind) {
            case 0:
                IntValueReceiver receiver = (IntValueReceiver) this.target;
                receiver.receive(value);
                break;
            case 1:
                CustomGroupInfoFragment customGroupInfoFragment = (CustomGroupInfoFragment) this.target;

                int defaultValue = CustomGroupInfoFragment.defaultValue;
                customGroupInfoFragment.updateUploadProgress(value);
                break;
            case 2:
                ProgressDialog progress = (ProgressDialog) this.target;

                int selfDetailDefault = SelfDetailActivity.defaultValue;
                // A null dialog or one that is not showing is ignored. Otherwise the message ends
                // with the value and a percent sign, for example 40 gives "... 40%".
                if (progress != null && progress.isShowing()) {
                    progress.setMessage("正在上传头像... " + value + "%");
                    break;
                }
                break;
            case 3:
                CreateWorkbenchGroupActivity workbenchActivity = (CreateWorkbenchGroupActivity) this.target;

                // Only checks for null here, not isShowing as in case 2.
                if (workbenchActivity.progressDialog != null) {
                    workbenchActivity.progressDialog.setMessage("正在上传头像... " + value + "%");
                    break;
                }
                break;
            case 4:
                // The target here is the upload's FilterState (mode 2), whose payload is the
                // activity.
                RobotProfileSettingsActivity activity = (RobotProfileSettingsActivity) ((FilterState) this.target).payload;

                if (activity.loadingDialog != null) {
                    activity.loadingDialog.setMessage("正在上传头像... " + value + "%");
                    break;
                }
                break;
            case 5:
                // Unwraps the target: its second is another ResponseCallback, whose second is a
                // FilterState, whose target is the presenter. The value is sent boxed as the event
                // payload.
                PsdEditorPresenter logger = (PsdEditorPresenter) ((FilterState) ((ResponseCallback) ((ResponseCallback) this.target).second).second).target;

                logger.sendEvent("downloading", "正在下载素材", Integer.valueOf(value));
                break;
            case 6:
                ProgressPresenter.c((ProgressPresenter.ProgressListener) this.target, value);
                break;
            case 7:
                ChatFileDownloadProxy.d(value, this.target);
                break;
            // Any kind outside 0 to 7 lands here, and the target must then be a
            // PlatformPluginHost.
            default:
                FilterState platformChannel = ((PlatformPluginHost) this.target).systemChannel;

                // Tests bit 4 of value. If it is clear, TRUE is sent, so 3 gives TRUE. If it is
                // set, FALSE is sent, so 6 gives FALSE. A null result callback is passed, so any
                // reply is ignored.
                if ((value & 4) == 0) {
                    ((MethodChannelEndpoint) platformChannel.target).invokeMethod("SystemChrome.systemUIChange", Arrays.asList(new Boolean[]{Boolean.TRUE}), null);
                } else {
                    ((MethodChannelEndpoint) platformChannel.target).invokeMethod("SystemChrome.systemUIChange", Arrays.asList(new Boolean[]{Boolean.FALSE}), null);
                }
        }
    }
}
