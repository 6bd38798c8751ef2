package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.qcloud.tuicore.push.OfflinePushExtInfo;

/**
 * Helpers of the main, scanner and viewer screens: permission dialogs, reading the app's share
 * links and QR codes, and reading the extra data of a tapped push notification.
 */
public final class DeviceInfoHelper {

    /** A shape's default edge: a straight line. */
    public static GallopSearch createEdgeTreatment() {
        return new GallopSearch();
    }

    /** A short description of the device: brand, model and Android version. */
    public static String getInfo(Context context) {
        return Build.BRAND + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    /**
     * Explains why a permission is needed before asking for it: the positive button continues,
     * the negative one declines; a null listener only closes the dialog.
     */
    public static void showPermissionDialog(Activity activity, int titleRes, int messageRes, int positiveRes, int negativeRes,
                                            DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(positiveRes, positive)
                .setNegativeButton(negativeRes, negative)
                .setCancelable(false)
                .show();
    }

    /** A permission was refused: the same as showSettingsDialog. */
    public static void showPermissionDialog(Activity activity, int titleRes, String message, int positiveRes, int negativeRes,
                                            DialogInterface.OnClickListener positive) {
        showSettingsDialog(activity, titleRes, message, positiveRes, negativeRes, positive);
    }

    /**
     * A permission was refused: offers the app's system settings page. The positive button runs
     * the listener, or with none opens the settings page itself.
     */
    public static void showSettingsDialog(final Activity activity, int titleRes, String message, int positiveRes, int negativeRes,
                                          final DialogInterface.OnClickListener positive) {
        new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setMessage(message)
                .setPositiveButton(positiveRes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (positive != null) {
                            positive.onClick(dialog, which);
                            return;
                        }
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                            activity.startActivity(intent);
                        } catch (Exception ignored) {
                        }
                    }
                })
                .setNegativeButton(negativeRes, null)
                .setCancelable(false)
                .show();
    }

    /**
     * Reads an app share link (…?type=user|group&id=…): owner is the id, payload the ChatType
     * (NONE for any other link).
     */
    public static MultiTask parseUrl(String url) {
        Uri uri = Uri.parse(url);
        String type = uri.getQueryParameter("type");
        String id = uri.getQueryParameter("id");
        ChatType chatType = "user".equals(type) ? ChatType.USER : "group".equals(type) ? ChatType.GROUP : ChatType.NONE;
        return new MultiTask(id, 0, chatType);
    }

    /**
     * Reads a scanned code: the app's own codes (maiyou_qr=1) name a user or a group; any other
     * link to the site is the official site. owner is the QrCodeType, payload the id.
     */
    public static MultiTask parseQrContent(String content) {
        Uri uri = Uri.parse(content.trim());
        String host = uri.getHost();
        if (uri.isHierarchical() && "1".equals(uri.getQueryParameter("maiyou_qr"))) {
            String type = uri.getQueryParameter("type");
            String id = uri.getQueryParameter("id");
            if ("user".equals(type)) {
                return new MultiTask(QrCodeType.USER, 0, id);
            }
            if ("group".equals(type)) {
                return new MultiTask(QrCodeType.GROUP, 0, id);
            }
        }
        if (host != null && ("site.example".equalsIgnoreCase(host) || "official-site.example".equalsIgnoreCase(host))) {
            return new MultiTask(QrCodeType.OFFICIAL_SITE, 0, null);
        }
        return new MultiTask(QrCodeType.UNKNOWN, 0, null);
    }

    /** The push extra (JSON) as push info; null when it is empty or not valid. */
    public static OfflinePushExtInfo parseExtInfo(String ext) {
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        try {
            return buildExtInfo(new Gson().fromJson(ext, OfflinePushExtInfo.class));
        } catch (Exception e) {
            return null;
        }
    }

    public static OfflinePushExtInfo parseOfflinePushExtInfo(String ext) {
        return parseExtInfo(ext);
    }

    /** The push info when it carries business info, else null. */
    public static OfflinePushExtInfo buildExtInfo(OfflinePushExtInfo info) {
        return info != null && info.getBusinessInfo() != null ? info : null;
    }

    /** Milliseconds to add to this device's clock to get the server's; read and set under the class lock. */
    public static long timeOffset;

    /** The tag a component logs under. */
    public static String logTag(String tag) {
        return tag;
    }

    public static void logFormat(String tag, String format, Object arg) {
        String logTag = logTag(tag);
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(format, arg));
        }
    }

    public static void warn(String tag, String format, Object arg) {
        Log.w(logTag(tag), String.format(format, arg));
    }

    /** Whether this runs on Android's own runtime. */
    public static boolean isAndroid() {
        return "The Android Project".equals(System.getProperty("java.vendor"));
    }

    public static float dpToPx(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** The first length bytes in Base64, on one line. */
    public static String encode(byte[] bytes, int length) {
        return Base64.encodeToString(bytes, 0, length, Base64.NO_WRAP);
    }

    /** The field of that name declared by that class; fails when the instance has none. */
    public static MemberBinding requireField(HeapInstance instance, String declaringClass, String fieldName) {
        MemberBinding field = instance.findField(declaringClass, fieldName);
        if (field == null) {
            throw new IllegalStateException(instance.getClassName() + " has no field " + declaringClass + "." + fieldName);
        }
        return field;
    }

    /** "Class.field is " and the value text, the class by its simple name. */
    public static String describeField(MemberBinding field, String value) {
        String className = field.declaringClass.className;
        return className.substring(className.lastIndexOf('.') + 1) + "." + field.name + " is " + value;
    }

    /** A coroutine whose start failed completes with the failure. */
    public static void handleException(Continuation completion, Throwable e) {
        completion.resume(ArrayConversions.createFailure(e));
    }
}
