package com.tencent.qcloud.tuicore;

import android.content.Context;

/** The kit's global settings: the application context, the host type and the default avatars. */
public class TUIConfig {
    private static Context appContext;
    private static int tuiHostType;
    private static boolean enableGroupGridAvatar = true;
    private static int defaultAvatarImage;
    private static int defaultGroupAvatarImage;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    /** 0 for this app, 1 when it runs inside another host program. */
    public static int getTUIHostType() {
        return tuiHostType;
    }

    public static void setTUIHostType(int type) {
        tuiHostType = type;
    }

    /** Whether a group without its own avatar shows a grid of its members' avatars. */
    public static boolean isEnableGroupGridAvatar() {
        return enableGroupGridAvatar;
    }

    public static void setEnableGroupGridAvatar(boolean enable) {
        enableGroupGridAvatar = enable;
    }

    public static int getDefaultAvatarImage() {
        return defaultAvatarImage;
    }

    public static void setDefaultAvatarImage(int resId) {
        defaultAvatarImage = resId;
    }

    public static int getDefaultGroupAvatarImage() {
        return defaultGroupAvatarImage;
    }

    public static void setDefaultGroupAvatarImage(int resId) {
        defaultGroupAvatarImage = resId;
    }
}
