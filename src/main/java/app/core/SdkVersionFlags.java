/*
 * Static flags: two are always true, the third is true on API level 28 or higher.
 */
package app.core;

import android.os.Build;

public abstract class SdkVersionFlags {

    public static final boolean isSupported = true;

    public static final boolean isEnabled = true;

    public static final boolean isAtLeastP = Build.VERSION.SDK_INT >= 28;
}
