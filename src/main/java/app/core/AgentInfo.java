package app.core;

import android.os.Build;

/**
 * The OSS client's user agent, built once, and the system part of it.
 */
public final class AgentInfo {
    public static String USER_AGENT;

    /** The system the client runs on, e.g. "(Linux/Android 10/Pixel 4;QQ3A)". */
    public static String getVersionSuffix() {
        return "(" + System.getProperty("os.name") + "/Android " + Build.VERSION.RELEASE + "/" + Build.MODEL + ";" + Build.ID + ")";
    }

    private AgentInfo() {
    }
}
