package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;

/**
 * Checks that the installed package is whole: its APK is present and readable, and it is
 * installed under the package name the code was built for.
 */
public final class IntegrityChecker {
    public static boolean isIntact(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        if (!"com.meldero.maiyou".equals(context.getPackageName())) {
            return false;
        }
        if (info.sourceDir == null) {
            return false;
        }
        File apk = new File(info.sourceDir);
        return apk.isFile() && apk.canRead();
    }
}
