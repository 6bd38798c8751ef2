package app.core;

import android.content.Context;

/**
 * Chat settings kept in the "TUIKIT_DEMO_SETTINGS" preferences, and the application context they
 * are read with at start.
 */
public class AppConfig {
    public static final String KEY_ENTER_SEND = "chat_enter_send_enabled";
    public static Context appContext;

    // An instance holds the monitoring SDK's start options (see PerformanceManager).
    public android.app.Application application;
    public Context applicationContext;
    public String appKey;
    public String appSecret;
    public String rsaSecret;
    public String appVersion;
    public String channel;
    public String userNick;
    public Boolean aliyunOs;
    public java.util.List noCollectionDataType;

    /** Whether the Enter key sends a chat message; off until the user turns it on. */
    public static boolean isEnterSendEnabled(Context context) {
        if (context == null) {
            return false;
        }
        return context.getSharedPreferences("TUIKIT_DEMO_SETTINGS", Context.MODE_PRIVATE).getBoolean(KEY_ENTER_SEND, false);
    }
}
