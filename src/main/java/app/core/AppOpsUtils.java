/*
 * Thin static wrappers that forward to Context.getSystemService and to AppOpsManager, giving typed
 * service lookup, noting an op on behalf of another package, and mapping a permission name to its
 * op name.
 */
package app.core;

import android.app.AppOpsManager;
import android.content.Context;

public abstract class AppOpsUtils {
    public static <T> T getSystemServiceTyped(Context context, Class<T> type) {
        return context.getSystemService(type);
    }

    public static int noteProxyOp(AppOpsManager appOps, String op, String packageName) {
        return appOps.noteProxyOp(op, packageName);
    }

    /**
     * The NoThrow variant reports a denied op through its returned mode code instead of throwing a
     * SecurityException.
     */
    public static int noteProxyOpNoThrow(AppOpsManager appOps, String op, String packageName) {
        return appOps.noteProxyOpNoThrow(op, packageName);
    }

    public static String permissionToOp(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }
}
