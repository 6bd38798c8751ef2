/*
 * Reports whether the app may post notifications. From API 24 it asks NotificationManager
 * directly. Below that it reads the OP_POST_NOTIFICATION app op for the app's uid and package
 * through reflection. A mode of 0 means allowed, any other mode gives false, and any reflection
 * failure gives true.
 */
package app.core;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;

public final class NotificationPermissionChecker {
   public static final Object cacheLock = new Object();
   public static final Object channelLock = new Object();
   public static HashSet cachedChannelIds = new HashSet();
   public static NotificationChannelHelper channelHelper = null;
   public static String cachedTag;
   public final Context context;
   public final NotificationManager notificationManager;

   public NotificationPermissionChecker(Context context) {
      this.context = context;
      // Looked up once here but used only on API 24 and up.
      this.notificationManager = (NotificationManager)context.getSystemService("notification");
   }

   public final boolean areNotificationsEnabled() {
      if (Build.VERSION.SDK_INT >= 24) {
         return this.notificationManager.areNotificationsEnabled();
      } else {
         Context appContext = this.context;
         AppOpsManager appOps = (AppOpsManager)appContext.getSystemService("appops");
         ApplicationInfo appInfo = appContext.getApplicationInfo();
         String packageName = appContext.getApplicationContext().getPackageName();
         int uid = appInfo.uid;

         boolean enabled;
         try {
            // Query the hidden OP_POST_NOTIFICATION app op via reflection
            Class appOpsClass = Class.forName(AppOpsManager.class.getName());
            // The slots are filled out of order, but the result is int, int, String, matching
            // checkOpNoThrow(op, uid, packageName).
            Class[] parameterTypes = new Class[3];
            parameterTypes[1] = int.class;
            parameterTypes[0] = int.class;
            parameterTypes[2] = String.class;
            // OP_POST_NOTIFICATION is a static field, so the object passed to get is ignored.
            int mode = ((Integer)appOpsClass.getMethod("checkOpNoThrow", parameterTypes).invoke(appOps, ((Integer)appOpsClass.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class)).intValue(), uid, packageName)).intValue();
            if (mode != 0) {
               enabled = false;
               return enabled;
            }
         } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException e) {
            // A failed lookup or call counts as enabled, so the check never reports notifications
            // off when it cannot read the op.
            return true;
         }

         enabled = true;
         return enabled;
      }
   }
}
