/*
 * Reads the app's own version name and version code from the PackageManager; both methods throw
 * NameNotFoundException if the package lookup fails.
 */
package com.aliyun.emas.apm.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class AppUtils {
  public static final AppUtils INSTANCE = new AppUtils();

  private AppUtils() {
  }

  public final String getVersionName(Context context) throws PackageManager.NameNotFoundException {
    PackageManager packageManager = context.getPackageManager();
    PackageInfo packageinfo = packageManager.getPackageInfo(context.getPackageName(), 0);
    String versionName = packageinfo.versionName;
    // A missing version name is reported as "0.0".
    return versionName == null ? "0.0" : versionName;
  }

  public final int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
    PackageManager packageManager = context.getPackageManager();
    PackageInfo packageinfo = packageManager.getPackageInfo(context.getPackageName(), 0);
    // On API 28 and later the long version code is cast to int, which keeps only its low 32 bits.
    return Build.VERSION.SDK_INT >= 28 ? (int) packageinfo.getLongVersionCode() : packageinfo.versionCode;
  }

}
