package app.core;

import android.os.Build;

/**
 * The Android API level this runs on.
 */
public final class BuildInfo {
    public static final int apiLevel = Build.VERSION.SDK_INT;

    private BuildInfo() {
    }
}
