package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Base of several SDK helpers; the statics below give the device and account data the login and
 * consent requests carry.
 */
public abstract class BaseSdkManager {

    /** The decision of a conditional list add whose condition no longer holds. */
    public static final MarkerSymbol SENTINEL = new MarkerSymbol("CONDITION_FALSE");

    /** The device and app facts sent with a login. */
    public static AuthParams collectAuthParams(Context context) {
        AuthParams params = new AuthParams();
        params.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        params.deviceModel = Build.MODEL;
        params.deviceBrand = Build.BRAND;
        params.osVersion = Build.VERSION.RELEASE;
        params.platform = "android";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            params.appVersion = info.versionName;
        } catch (Exception e) {
            params.appVersion = "";
        }
        return params;
    }

    /**
     * The monitoring module of that type that this app has: the olympic module samples crashes
     * and StrictMode-like violations. The app has no other module, so they are null.
     */
    public static SdkModule createSdk(MonitorType type) {
        return type == MonitorType.olympic ? new CrashSamplingInitializer() : null;
    }

    /** The signed-in user's id: the account's, else the IM account stored with the tokens. */
    public static String getUserId(Context context) {
        String userId = AccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            userId = TokenManager.getInstance(context).getTxAccount();
        }
        return userId;
    }

    /** The subclasses' hooks, which do nothing here: an animation started or stopped, a font loaded or failed, how far a view slides. */
    public void startAnimation() {
    }

    public void stopAnimation() {
    }

    public void onFontReady(android.graphics.Typeface typeface, boolean synchronous) {
    }

    public void onFontFailed(int reason) {
    }

    public float computeDistance(android.view.View view, android.view.ViewGroup parent) {
        return 0f;
    }
}
