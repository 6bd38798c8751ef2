/*
 * Creates crypto objects for an algorithm name through a MultiTaskHelper, choosing the JCA
 * security provider by a mode fixed at construction. The constructor stores the helper with mode 2
 * when ProviderPolicy.isStrict() holds, mode 0 on Android, and mode 1 otherwise. createInstance
 * then either tries installed preferred providers before the platform default (mode 0), uses only
 * the default lookup (mode 1), or tries only preferred providers and fails if none works (mode 2).
 * DEFAULT_SELECTOR and ALTERNATE_SELECTOR are shared instances built with helper configurations 0
 * and 4.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;

public final class CipherProviderSelector {

    /**
     * Tried in this order in mode 0; Conscrypt is left out here because the default lookup follows
     * anyway.
     */
    private static final String[] PREFERRED_PROVIDERS =
            new String[] {"GmsCore_OpenSSL", "AndroidOpenSSL"};
    /**
     * Mode 2 list; since nothing else is tried in that mode, it also includes Conscrypt.
     */
    private static final String[] ALL_PREFERRED_PROVIDERS = new String[] {"GmsCore_OpenSSL",
            "AndroidOpenSSL", "Conscrypt"};

    public static final CipherProviderSelector DEFAULT_SELECTOR =
            new CipherProviderSelector(new MultiTaskHelper(0));
    public static final CipherProviderSelector ALTERNATE_SELECTOR =
            new CipherProviderSelector(new MultiTaskHelper(4));

    static {
        new CipherProviderSelector(new MultiTaskHelper(6));
        new CipherProviderSelector(new MultiTaskHelper(5));
        new CipherProviderSelector(new MultiTaskHelper(1));
        new CipherProviderSelector(new MultiTaskHelper(3));
        new CipherProviderSelector(new MultiTaskHelper(2));
    }

    // Determines how the provider is chosen in createInstance.
    public final ModeConfig modeConfig;

    public CipherProviderSelector(MultiTaskHelper config) {
        // The strict check comes first, so a strict policy yields mode 2 even on Android.
        if (ProviderPolicy.isStrict()) {
            modeConfig = new ModeConfig(config, 2);
        } else if (DeviceInfoHelper.isAndroid()) {
            modeConfig = new ModeConfig(config, 0);
        } else {
            modeConfig = new ModeConfig(config, 1);
        }
    }

    public Object createInstance(String algorithm) throws GeneralSecurityException {

        // The cast assumes the config in ModeConfig is always the MultiTaskHelper passed to the
        // constructor.
        final MultiTaskHelper config = (MultiTaskHelper) modeConfig.config;
        switch (modeConfig.mode) {
            // preferred providers first, then the default provider
            case 0: {
                List<Provider> prioritizedProviders = new ArrayList<>();
                for (String providerName : PREFERRED_PROVIDERS) {
                    // Security.getProvider returns null for a provider that is not installed, so
                    // such names are skipped rather than failing.
                    Provider provider = Security.getProvider(providerName);
                    if (provider != null) {
                        prioritizedProviders.add(provider);
                    }
                }
                Exception lastException = null;
                for (Provider p : prioritizedProviders) {
                    try {
                        // Returns on the first provider that succeeds; a failing provider only
                        // moves the search to the next one.
                        return config.getCryptoInstance(algorithm, p);
                    } catch (Exception ignore) {
                        // Keep the first failure
                        if (lastException == null) {
                            lastException = ignore;
                        }
                    }
                }
                // Reached when no preferred provider is installed or each one failed; a null
                // provider means the default lookup, and its exceptions propagate to the caller.
                return config.getCryptoInstance(algorithm, /* provider= */ null);
            }
            // default provider only
            case 1:
                return config.getCryptoInstance(algorithm, /* provider= */ null);
            // preferred providers only
            default: {
                // Mode 2, and any other mode value, accepts only the listed providers.
                List<Provider> prioritizedProviders = new ArrayList<>();
                for (String providerName : ALL_PREFERRED_PROVIDERS) {
                    Provider provider = Security.getProvider(providerName);
                    if (provider != null) {
                        prioritizedProviders.add(provider);
                    }
                }
                Exception firstException = null;
                for (Provider p : prioritizedProviders) {
                    try {
                        return config.getCryptoInstance(algorithm, p);
                    } catch (Exception ignore) {
                        if (firstException == null) {
                            firstException = ignore;
                        }
                    }
                }
                // The cause is the first provider's failure, or null when none of the listed
                // providers is installed.
                throw new GeneralSecurityException("No good Provider found.", firstException);
            }
        }
    }

}
