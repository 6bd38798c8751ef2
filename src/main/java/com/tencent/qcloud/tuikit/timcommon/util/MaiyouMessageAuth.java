/*
 * Adds a "maiyou" JSON object to an outgoing V2TIM message's cloudCustomData, carrying a version,
 * a millisecond timestamp, a random nonce, a platform tag and, when an app context is available, a
 * device id and the app version. When a secret has been set through setMessageSignSecret and the
 * message is text or face, it also adds an HMAC-SHA256 signature over the timestamp, nonce, both
 * user ids and a SHA-256 hash of the message content. The device id depends on stored policy
 * consent: without consent a per-process random id is used, and with consent an ANDROID_ID or a
 * random fallback is persisted in private preferences. Exceptions are caught and dropped rather
 * than passed to the caller.
 */
package com.tencent.qcloud.tuikit.timcommon.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.qcloud.tuicore.TUIConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Message authentication helper that signs outgoing messages via cloudCustomData.
 */
public final class MaiyouMessageAuth {

    /**
     * Private preference file that holds the persisted device id and a source tag recording how
     * that id was produced.
     */
    private static final String PREFS_NAME = "maiyou_msg_auth";
    private static final String PREF_DEVICE_ID = "device_id";
    private static final String PREF_DEVICE_ID_SOURCE = "device_id_source";

    /**
     * Source tags stored under PREF_DEVICE_ID_SOURCE; a cached id tagged ANONYMOUS is not reused.
     */
    private static final String SOURCE_ANDROID_ID = "ANDROID_ID";
    private static final String SOURCE_FALLBACK = "FALLBACK";
    private static final String SOURCE_ANONYMOUS = "ANONYMOUS";
    /**
     * Consent is read from a separate preference file, which is expected to hold a JSON object
     * keyed by policy type.
     */
    private static final String POLICY_PREFS_NAME = "policy_consent_prefs";
    private static final String POLICY_KEY_CONSENT_RECORDS = "consent_records";
    private static final String POLICY_TYPE_PRIVACY = "PRIVACY_POLICY";
    private static final String POLICY_TYPE_TERMS = "TERMS_OF_SERVICE";
    /**
     * An ANDROID_ID equal to this value, in any letter case, is treated as unusable and leads to
     * the random fallback.
     */
    private static final String INVALID_ANDROID_ID = "9774d56d682e549c";
    private static final Gson GSON = new Gson();
    private static final SecureRandom RNG = new SecureRandom();

    /**
     * Null means no signing; each attach call reads it once into a local, so one call sees a
     * single value.
     */
    private static volatile String cachedSecret;
    /**
     * Created lazily and never persisted, so it lasts only for the life of the process.
     */
    private static volatile String sessionAnonymousDeviceId;

    private MaiyouMessageAuth() {
    }

    /**
     * Set the secret used to sign messages.
     *
     * @param secret message secret; blank clears it
     */
    public static void setMessageSignSecret(String secret) {
        // Whitespace is trimmed, so "  " clears the secret just as null or "" does.
        String normalized = secret == null ? null : secret.trim();
        cachedSecret = (normalized == null || normalized.isEmpty()) ? null : normalized;
    }

    /**
     * Attach the auth payload into V2TIM cloudCustomData.
     *
     * @param message outgoing message
     * @param senderId sender user id
     * @param receiverId receiver user id
     */
    public static void attachMaiyouCloudCustomData(V2TIMMessage message, String senderId, String receiverId) {
        if (message == null) {
            return;
        }
        try {
            long ts = System.currentTimeMillis();
            // Twelve random bytes encode to a 16-character unpadded base64url string.
            String nonce = randomNonce(12);

            JsonObject maiyouObj = new JsonObject();
            maiyouObj.addProperty("v", 1);
            maiyouObj.addProperty("ts", ts);
            maiyouObj.addProperty("n", nonce);
            maiyouObj.addProperty("p", "ANDROID");

            // Without an app context the did, ver and av fields are left out, but the object is
            // still attached.
            Context ctx = safeAppContext();
            if (ctx != null) {
                String did = getReliableDeviceId(ctx);
                if (!TextUtils.isEmpty(did)) {
                    maiyouObj.addProperty("did", did);
                }
                AppVersion appVersion = getAppVersion(ctx);
                if (appVersion != null) {
                    if (appVersion.versionName != null) {
                        maiyouObj.addProperty("ver", appVersion.versionName);
                    }
                    if (appVersion.versionCode != null) {
                        maiyouObj.addProperty("av", appVersion.versionCode);
                    }
                }
            }

            // Signing needs both a secret and a payload; other element types get null from
            // buildPayloadJsonForSignature and are sent without alg and sig.
            String secret = cachedSecret;
            if (!TextUtils.isEmpty(secret)) {
                String payloadJson = buildPayloadJsonForSignature(message);
                if (payloadJson != null) {
                    String body = sha256Base64Url(payloadJson);
                    // Signature covers timestamp, nonce, both parties and the payload hash.
                    String senderScope = safe(senderId);
                    String receiverScope = safe(receiverId);
                    // Receiver comes before sender, so a verifier must rebuild the string in this
                    // exact order, e.g. "v1|123|abc|bob|alice|<hash>".
                    String signBase = "v1|" + ts + "|" + nonce + "|" + receiverScope + "|" + senderScope + "|" + body;
                    String sig = hmacSha256Base64Url(secret, signBase);
                    maiyouObj.addProperty("alg", "HS256");
                    maiyouObj.addProperty("sig", sig);
                }
            }

            // Only the "maiyou" key is replaced; other keys already present in a JSON-object
            // cloudCustomData survive.
            String merged = mergeCloudCustomData(message.getCloudCustomData(), maiyouObj);
            message.setCloudCustomData(merged);
        } catch (Exception ignored) {
            // best effort only
        }
    }

    /**
     * Returns the JSON whose hash is signed: {"text":...} for text, {"data":...} for face data
     * decoded as UTF-8, and null for any other element type or on an exception.
     */
    private static String buildPayloadJsonForSignature(V2TIMMessage message) {
        try {
            int type = message.getElemType();
            JsonObject payload = new JsonObject();

            if (type == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                V2TIMTextElem textElem = message.getTextElem();
                String text = textElem != null ? textElem.getText() : null;
                // Text over 2000 characters is omitted rather than cut, so a 2001-character
                // message yields "{}" and its signature then covers no content.
                if (text != null && text.length() <= 2000) {
                    payload.addProperty("text", text);
                }
                return payload.toString();
            }

            if (type == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                V2TIMFaceElem faceElem = message.getFaceElem();
                byte[] data = faceElem != null ? faceElem.getData() : null;
                if (data != null && data.length > 0) {
                    String raw = new String(data, StandardCharsets.UTF_8);
                    if (raw.length() <= 2000) {
                        payload.addProperty("data", raw);
                    }
                }
                return payload.toString();
            }
        } catch (Exception ignored) {
            // best effort only
        }
        return null;
    }

    private static AppVersion getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // On API 28 and above, the long version code is cast to int, which keeps only its low
            // 32 bits.
            Integer versionCode = Build.VERSION.SDK_INT >= 28 ? (int) packageInfo.getLongVersionCode() : packageInfo.versionCode;
            return new AppVersion(packageInfo.versionName, versionCode);
        } catch (Exception e) {
            return null;
        }
    }

    private static String getReliableDeviceId(Context context) {
        try {
            // Consent is checked on every call, so granting it later switches from the session id
            // to a persisted one.
            if (!hasPrivacyConsent(context)) {
                return getSessionAnonymousDeviceId();
            }
            SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String cached = sp.getString(PREF_DEVICE_ID, null);
            String source = sp.getString(PREF_DEVICE_ID_SOURCE, "");
            // Any cached id not tagged ANONYMOUS is returned, including a random fallback, so a
            // FALLBACK id stays fixed even if ANDROID_ID later becomes usable.
            if (!TextUtils.isEmpty(cached) && !SOURCE_ANONYMOUS.equals(source)) {
                return cached;
            }

            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId) && !INVALID_ANDROID_ID.equalsIgnoreCase(androidId)) {
                sp.edit()
                        .putString(PREF_DEVICE_ID, androidId)
                        .putString(PREF_DEVICE_ID_SOURCE, SOURCE_ANDROID_ID)
                        .apply();
                return androidId;
            }

            // Sixteen random bytes give 22 characters, so the id is "a-" followed by 22
            // characters, persisted with the FALLBACK tag.
            String fallback = "a-" + randomNonce(16);
            sp.edit()
                    .putString(PREF_DEVICE_ID, fallback)
                    .putString(PREF_DEVICE_ID_SOURCE, SOURCE_FALLBACK)
                    .apply();
            return fallback;
        } catch (Exception ignored) {
            // best effort only
            return null;
        }
    }

    /**
     * The volatile read serves the common case without locking, and the second check under the
     * class lock keeps two threads from creating different ids.
     */
    private static String getSessionAnonymousDeviceId() {
        if (!TextUtils.isEmpty(sessionAnonymousDeviceId)) {
            return sessionAnonymousDeviceId;
        }
        synchronized (MaiyouMessageAuth.class) {
            if (TextUtils.isEmpty(sessionAnonymousDeviceId)) {
                sessionAnonymousDeviceId = "an-" + randomNonce(16);
            }
            return sessionAnonymousDeviceId;
        }
    }

    private static boolean hasPrivacyConsent(Context context) {
        try {
            SharedPreferences sp = context.getSharedPreferences(POLICY_PREFS_NAME, Context.MODE_PRIVATE);
            // A missing record defaults to "{}", which has neither key and therefore means no
            // consent.
            String raw = sp.getString(POLICY_KEY_CONSENT_RECORDS, "{}");
            if (TextUtils.isEmpty(raw)) {
                return false;
            }
            JsonElement root = JsonParser.parseString(raw);
            if (root == null || !root.isJsonObject()) {
                return false;
            }
            JsonObject object = root.getAsJsonObject();
            // Both policy entries must be present; their values are not inspected.
            return object.has(POLICY_TYPE_PRIVACY) && object.has(POLICY_TYPE_TERMS);
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Empty existing data becomes {"maiyou":...}, and a JSON object gets the key added or
     * overwritten. Anything else, such as a plain string, an array or malformed JSON, is kept as a
     * trimmed "legacy" string next to the new object.
     */
    private static String mergeCloudCustomData(String existing, JsonObject maiyouObj) {
        if (TextUtils.isEmpty(existing)) {
            JsonObject root = new JsonObject();
            root.add("maiyou", maiyouObj);
            return root.toString();
        }
        try {
            JsonElement parsed = JsonParser.parseString(existing);
            if (parsed != null && parsed.isJsonObject()) {
                JsonObject root = parsed.getAsJsonObject();
                root.add("maiyou", maiyouObj);
                return root.toString();
            }
        } catch (Exception ignored) {
            // fall through and keep legacy value
        }
        JsonObject root = new JsonObject();
        root.add("maiyou", maiyouObj);
        String legacy = existing.trim();
        // The legacy value keeps only its first 160 characters.
        if (legacy.length() > 160) {
            legacy = legacy.substring(0, 160);
        }
        root.addProperty("legacy", legacy);
        return root.toString();
    }

    private static String sha256Base64Url(String text) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] out = digest.digest(text.getBytes(StandardCharsets.UTF_8));
        return base64Url(out);
    }

    private static String hmacSha256Base64Url(String secret, String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        SecretKeySpec keySpec = new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
        mac.init(keySpec);
        byte[] out = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return base64Url(out);
    }

    private static String randomNonce(int bytesLen) {
        // Lengths below 8 are raised to 8 bytes.
        byte[] buf = new byte[Math.max(8, bytesLen)];
        RNG.nextBytes(buf);
        return base64Url(buf);
    }

    private static String base64Url(byte[] input) {
        // Output uses the URL-safe alphabet with no '=' padding and no line breaks.
        return Base64.encodeToString(input, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private static String safe(String value) {
        return value == null ? "" : value;
    }

    private static Context safeAppContext() {
        try {
            return TUIConfig.getAppContext();
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Holds the name and code read from PackageInfo; either may be null, and a null field is
     * skipped when attaching.
     */
    public static final class AppVersion {
        final String versionName;
        final Integer versionCode;

        public AppVersion(String versionName, Integer versionCode) {
            this.versionName = versionName;
            this.versionCode = versionCode;
        }
    }
}
