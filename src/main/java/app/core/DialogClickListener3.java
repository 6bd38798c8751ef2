package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tencent.qcloud.tuicore.util.ToastUtil;

/**
 * The buttons of the update dialog: action 0 is the update button, 1 cancel, 2 "ignore this
 * version". A forced update (type 1) opens the app's page in the store and keeps the dialog up;
 * every other press closes the dialog.
 */
public final class DialogClickListener3 implements View.OnClickListener {
    public final VersionUpdateDialog dialog;
    public final int action;

    public DialogClickListener3(VersionUpdateDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0 && dialog.info.getUpdateType() == 1) {
            Context context = dialog.getContext();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtil.toastShortMessage("未找到应用商店");
            }
            return;
        }
        dialog.dismiss();
    }
}
