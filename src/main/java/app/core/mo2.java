package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;

import androidx.core.provider.FontRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Finds the device's emoji font provider: a system app's provider that answers the emoji font
 * action.
 */
public final class mo2 {
    /** A config that loads the emoji font from that provider, or null when the device has none. */
    public static BaseScheduler u(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        for (ResolveInfo info : packageManager.queryIntentContentProviders(intent, 0)) {
            ProviderInfo provider = info.providerInfo;
            if (provider == null || provider.applicationInfo == null
                    || (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                continue;
            }
            List<byte[]> certificates = new ArrayList<>();
            try {
                for (Signature signature : packageManager.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES).signatures) {
                    certificates.add(signature.toByteArray());
                }
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            FontRequest request = new FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font",
                    Collections.singletonList(certificates));
            return new BaseScheduler(new FontMetadataLoader(context, request)) {
            };
        }
        return null;
    }
}
