package app.core;

import android.app.Activity;
import android.content.Context;

/**
 * Shows the update dialog on the front activity, one at a time: while a dialog is showing, a
 * second request is ignored.
 */
public final class UpdateDialogHelper {
    public static UpdateDialogHelper instance;
    public final Context appContext;
    public VersionUpdateDialog dialog;

    public UpdateDialogHelper(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized UpdateDialogHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateDialogHelper(context.getApplicationContext());
        }
        return instance;
    }

    public final void show(Activity activity, UpdateInfo info) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new VersionUpdateDialog(activity, info);
        dialog.show();
    }
}
