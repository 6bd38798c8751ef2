/*
 * Static helpers for the platform app-ops service: fetch the AppOpsManager from a Context, read
 * the op package name, and check an op without throwing.
 */
package app.core;

import android.app.AppOpsManager;
import android.content.Context;

public abstract class AppOpsUtils2 {
    public static int checkOp(AppOpsManager appOpsManager, String str, int i, String str2) {
        // With no manager it returns 1, the AppOpsManager.MODE_IGNORED value, instead of querying.
        return appOpsManager == null ? 1 : appOpsManager.checkOpNoThrow(str, i, str2);
    }

    public static String getPackageName(Context context) {
        return context.getOpPackageName();
    }

    public static AppOpsManager getAppOpsManager(Context context) {
        return (AppOpsManager) context.getSystemService(AppOpsManager.class);
    }
}
