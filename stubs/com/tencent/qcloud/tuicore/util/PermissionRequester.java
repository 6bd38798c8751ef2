package com.tencent.qcloud.tuicore.util;

import android.content.DialogInterface;

/** Holds the screen that asks for permissions under its older name. */
public class PermissionRequester {
    public static class PermissionActivity extends com.tencent.qcloud.tuicore.permission.PermissionActivity {
        /** A dialog's cancel button: closes the dialog and the screen. */
        public static void c(PermissionActivity activity, DialogInterface dialog, int which) {
            dialog.dismiss();
            activity.finish();
        }
    }
}
