/*
 * Handles two activity results for a group-info fragment, chosen by kind. Kind 0 receives an image
 * Uri and processes it off the main thread behind a progress dialog. Any other kind receives an
 * ActivityResult and, on success, refreshes the group info shortly afterwards. Both branches read
 * and write the fragment's state directly.
 */
package app.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.meldero.maiyou.chat.CustomGroupInfoFragment;

public final class GroupAvatarResultCallback implements ResultCallback {
    public final int kind;
    public final CustomGroupInfoFragment owner;

    public GroupAvatarResultCallback(CustomGroupInfoFragment customGroupInfoFragment, int i) {
        this.kind = i;
        this.owner = customGroupInfoFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.kind;
        CustomGroupInfoFragment customGroupInfoFragment = this.owner;
        switch (i) {
            case 0: {
                Uri fromFile = (Uri) obj;
                int defaultValue = CustomGroupInfoFragment.defaultValue;
                // A null Uri ends the call with no dialog and no work.
                if (fromFile != null) {
                    Context context = customGroupInfoFragment.getContext();
                    // A fragment without a context is detached, so neither the dialog nor the work
                    // is started.
                    if (context == null) {
                        return;
                    }
                    ProgressDialog progressDialog = customGroupInfoFragment.progressDialog;
                    // The dialog is created once and then reused, and it is not cancelable, so the
                    // user cannot dismiss it mid-processing.
                    if (progressDialog == null) {
                        Context context2 = customGroupInfoFragment.getContext();
                        if (context2 != null) {
                            ProgressDialog progressDialog2 = new ProgressDialog(context2);
                            customGroupInfoFragment.progressDialog = progressDialog2;
                            progressDialog2.setCancelable(false);
                        }
                    }
                    // When the fragment is not active, the dialog is not shown, but the processing
                    // thread below still starts.
                    if (customGroupInfoFragment.progressDialog != null && customGroupInfoFragment.isFragmentActive()) {
                        customGroupInfoFragment.progressDialog.setMessage("正在处理图片...");
                        customGroupInfoFragment.progressDialog.show();
                    }
                    // A plain new thread keeps image work off the main thread, and TaskDispatcher
                    // kind 7 receives the fragment, the context and the Uri.
                    new Thread(new TaskDispatcher(customGroupInfoFragment, context, fromFile, 7)).start();
                    return;
                }
                return;
            }
            default: {
                ActivityResult activityResult = (ActivityResult) obj;
                int defaultValue = CustomGroupInfoFragment.defaultValue;
                customGroupInfoFragment.getClass();
                // -1 is Activity.RESULT_OK. A cancelled result or an empty groupId skips the
                // refresh.
                if (activityResult.getResultCode() == -1 && !TextUtils.isEmpty(customGroupInfoFragment.groupId)) {
                    View view2 = customGroupInfoFragment.getView();
                    if (view2 != null) {
                        GroupInfoRefreshTask refreshTask = new GroupInfoRefreshTask(customGroupInfoFragment, 0);
                        // The refresh is posted through the view with a 500 ms delay, so it runs
                        // on the main thread. With no view, it is dropped.
                        view2.postDelayed(refreshTask, 500L);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
