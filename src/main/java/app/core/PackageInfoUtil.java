package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Looks up the package of the given context, not of the PackageManager's owner.
 */
public abstract class PackageInfoUtil {
    public static PackageInfo getPackageInfo(PackageManager pm, Context con) throws PackageManager.NameNotFoundException {
        // Flags are none (0); a missing package surfaces as NameNotFoundException.
        return pm.getPackageInfo(con.getPackageName(), PackageManager.PackageInfoFlags.of(0));
    }
}
