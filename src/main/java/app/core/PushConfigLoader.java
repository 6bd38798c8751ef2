/*
 * Reads the push config JSON from the app's assets, picks the block of vendor settings for this
 * package, and copies its string values into an IMConfigs object. If any vendor business id ends
 * up present, that object is serialized with Gson and passed to the TIMPushService custom-config
 * service. Registration through TUICore then follows whether or not vendor settings were found.
 * Read or parse failures are logged and never thrown, so the caller always falls through to
 * default registration. The only early exit is an empty serialization result.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meldero.maiyou.SplashActivity;
import com.tencent.qcloud.tuicore.TUICore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PushConfigLoader {
    public static final int DEFAULT_MODE = 0;

    private static final String TAG = "h12";
    private static final String CONFIG_FILE_NAME = "timpush-configs.json";

    private static final String KEY_HUAWEI_PUSH_ID = "huaweiPushBussinessId";
    private static final String KEY_HUAWEI_BADGE_CLASS = "huaweiBadgeClassName";

    private static final String KEY_XIAOMI_PUSH_ID = "xiaomiPushBussinessId";
    private static final String KEY_XIAOMI_APP_ID = "xiaomiPushAppId";
    private static final String KEY_XIAOMI_APP_KEY = "xiaomiPushAppKey";

    private static final String KEY_MEIZU_PUSH_ID = "meizuPushBussinessId";
    private static final String KEY_MEIZU_APP_ID = "meizuPushAppId";
    private static final String KEY_MEIZU_APP_KEY = "meizuPushAppKey";

    private static final String KEY_VIVO_PUSH_ID = "vivoPushBussinessId";
    private static final String KEY_FCM_PUSH_ID = "fcmPushBussinessId";

    private static final String KEY_OPPO_PUSH_ID = "oppoPushBussinessId";
    private static final String KEY_OPPO_APP_KEY = "oppoPushAppKey";
    private static final String KEY_OPPO_APP_SECRET = "oppoPushAppSecret";

    private static final String KEY_HONOR_PUSH_ID = "honorPushBussinessId";

    public static void registerPush(Context context) {
        Map<String, Map<String, String>> configMap = null;
        String jsonStr = null;
        // Lines are joined without separators, which is enough for JSON because line breaks there
        // are only whitespace.
        try (InputStream inputStream = context.getAssets().open(CONFIG_FILE_NAME);
             BufferedReader br = new BufferedReader(new InputStreamReader(inputStream))) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            jsonStr = sb.toString();
        } catch (IOException e) {
            Logger2.w(TAG, "read asset failed: " + CONFIG_FILE_NAME + ", " + e.getMessage());
        }
        IMConfigs configs = new IMConfigs();

        Map<String, String> configMapInfo = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                Type type = new PushConfigTypeToken().getType();
                Gson gson = new Gson();
                configMap = gson.fromJson(jsonStr, type);
                // A null or empty parse result leaves configMapInfo null and goes straight to the
                // defaults path below.
                if (configMap != null && !configMap.isEmpty()) {
                    String packageName = context.getPackageName();
                    configMapInfo = getNestedMap(packageName, configMap);
                    if (configMapInfo == null) {
                        // Build-variant suffixes are stripped to find the base package's block,
                        // e.g. "a.b.dev" loses 4 characters to become "a.b" and "a.b.staging"
                        // loses 8.
                        if (packageName.endsWith(".dev")) {
                            configMapInfo = getNestedMap(packageName.substring(0, packageName.length() - 4), configMap);
                        }
                        else if (packageName.endsWith(".staging")) {
                            configMapInfo = getNestedMap(packageName.substring(0, packageName.length() - 8), configMap);
                        }
                    }
                    // Only top-level entries whose value is itself a map count as blocks, and
                    // "version" is skipped. With exactly one block it is used whatever its key;
                    // with two or more, none is chosen and only the badge class default applies.
                    if (configMapInfo == null) {
                        // 兜底：如果 JSON 里只有一个 block（非 version），就用它。
                        String onlyBlock = null;
                        int blockCount = 0;
                        Set<String> keys = configMap.keySet();
                        for (String k : keys) {
                            if ("version".equals(k)) {
                                continue;
                            }
                            Map<String, String> child = getNestedMap(k, configMap);
                            if (child != null) {
                                blockCount++;
                                onlyBlock = k;
                            }
                        }
                        if (blockCount == 1 && onlyBlock != null) {
                            configMapInfo = getNestedMap(onlyBlock, configMap);
                        }
                    }
                }
            } catch (Throwable e) {
                // Catching Throwable means a malformed file or unexpected value types cost only
                // this log line.
                Logger2.e(TAG, "parse " + CONFIG_FILE_NAME + " failed: " + e.getMessage());
            }
        }
        // Each getter turns missing or empty entries into null, so unset fields stay null in the
        // serialized JSON.
        if (configMapInfo != null) {
            configs.huaweiPushBussinessId = getStringValue(KEY_HUAWEI_PUSH_ID, configMapInfo);
            configs.huaweiBadgeClassName = getStringValue(KEY_HUAWEI_BADGE_CLASS, configMapInfo);
            if (TextUtils.isEmpty(configs.huaweiBadgeClassName)) {
                configs.huaweiBadgeClassName = SplashActivity.class.getName();
            }
            configs.xiaomiPushBussinessId = getStringValue(KEY_XIAOMI_PUSH_ID, configMapInfo);
            configs.xiaomiPushAppId = getStringValue(KEY_XIAOMI_APP_ID, configMapInfo);
            configs.xiaomiPushAppKey = getStringValue(KEY_XIAOMI_APP_KEY, configMapInfo);

            configs.meizuPushBussinessId = getStringValue(KEY_MEIZU_PUSH_ID, configMapInfo);
            configs.meizuPushAppId = getStringValue(KEY_MEIZU_APP_ID, configMapInfo);
            configs.meizuPushAppKey = getStringValue(KEY_MEIZU_APP_KEY, configMapInfo);

            configs.vivoPushBussinessId = getStringValue(KEY_VIVO_PUSH_ID, configMapInfo);
            configs.fcmPushBussinessId = getStringValue(KEY_FCM_PUSH_ID, configMapInfo);

            configs.oppoPushBussinessId = getStringValue(KEY_OPPO_PUSH_ID, configMapInfo);
            configs.oppoPushAppKey = getStringValue(KEY_OPPO_APP_KEY, configMapInfo);
            configs.oppoPushAppSecret = getStringValue(KEY_OPPO_APP_SECRET, configMapInfo);

            configs.honorPushBussinessId = getStringValue(KEY_HONOR_PUSH_ID, configMapInfo);
        } else {
            // Without a matched block the badge class still defaults to the splash activity, as it
            // does when the block leaves it empty.
            configs.huaweiBadgeClassName = SplashActivity.class.getName();
        }

        configs.fcmPushChannelId = "";
        configs.fcmPushChannelSoundName = "private_ring";

        // Only business ids decide this; app ids, keys and secrets alone do not trigger the
        // custom-config call.
        boolean hasAnyPushConf =
                !TextUtils.isEmpty(configs.huaweiPushBussinessId)
                        || !TextUtils.isEmpty(configs.xiaomiPushBussinessId)
                        || !TextUtils.isEmpty(configs.meizuPushBussinessId)
                        || !TextUtils.isEmpty(configs.vivoPushBussinessId)
                        || !TextUtils.isEmpty(configs.oppoPushBussinessId)
                        || !TextUtils.isEmpty(configs.fcmPushBussinessId)
                        || !TextUtils.isEmpty(configs.honorPushBussinessId);

        // The custom config is sent before registerTIMPush so that registration runs with it
        // already set.
        if (hasAnyPushConf) {
            Gson gson = new Gson();
            String log = gson.toJson(configs);
            if (!TextUtils.isEmpty(log)) {

                maskValue(configs.xiaomiPushAppKey);
                maskValue(configs.oppoPushAppKey);
                maskValue(configs.oppoPushAppSecret);
                maskValue(configs.meizuPushAppKey);

                HashMap<String, Object> customParams = new HashMap<>();
                customParams.put("setCustomConfigJsonKey", log);
                TUICore.callService("TIMPushService", "setCustomConfigJson", customParams);
            } else {
                // This branch returns before registration, unlike the no-config branch, which
                // still registers.
                Logger2.e(TAG, "registerPush json is null");
                return;
            }
        } else {
            Logger2.w(TAG, "timpush-configs.json vendor config not found (or empty). Skip SET_CUSTOM_CONFIG_JSON and try default registration.");
        }


        // The callback is created with mode 0 and receives the outcome of the registration service
        // call.
        HashMap<String, Object> params = new HashMap<>();
        params.put("context", context);
        TUICore.callService("TIMPushService", "registerTIMPush", params, new PushRegisterCallback(0));
    }

    /**
     * Returns the value under key only when it is a map; a missing key, a null key or a scalar
     * value such as "version" all give null.
     */
    public static Map getNestedMap(String key, Map configMap) {
        if (key == null) {
            return null;
        }
        Object value = configMap.get(key);
        if (value instanceof Map) {
            return (Map) value;
        }
        return null;
    }

    /**
     * Non-string values are kept through toString, and an empty result is turned into null so
     * emptiness checks treat both alike.
     */
    public static String getStringValue(String key, Map configMap) {
        Object value = configMap.get(key);
        if (value == null) {
            return null;
        }
        String ret = value.toString();
        if (!TextUtils.isEmpty(ret)) {
            return ret;
        }
        return null;
    }

    /**
     * Keeps the first and last two characters and appends the length, e.g. "abcdefgh" gives
     * "ab***gh(8)". Values of 6 characters or fewer show only the length, e.g. "***(3)", and null
     * or empty gives an empty string.
     */
    public static String maskValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        int len = value.length();
        if (len <= 6) {
            return "***(" + len + ")";
        }
        return value.substring(0, 2) + "***" + value.substring(len - 2) + "(" + len + ")";
    }
}
