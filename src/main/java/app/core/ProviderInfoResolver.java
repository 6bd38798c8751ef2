/*
 * Resolves content providers for an intent: queryProviders asks the package manager with no flags,
 * and getProviderInfo reads each result's providerInfo.
 */
package app.core;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import java.util.List;

public class ProviderInfoResolver extends MediaTypes {
    public ProviderInfoResolver() {
        super(14);
    }

    @Override
    public final ProviderInfo getProviderInfo(ResolveInfo info) {
        return info.providerInfo;
    }

    @Override
    public final List queryProviders(PackageManager manager, Intent intent) {
        return manager.queryIntentContentProviders(intent, 0);
    }
}
