/*
 * Provides one process-wide ExtensionRegistry, created lazily. getEmptyRegistry uses
 * double-checked locking on the volatile sRegistry. The first caller tries a static
 * getEmptyRegistry method on ExtensionRegistryLoader.registryClass by reflection, and falls back
 * to EMPTY_REGISTRY when that class is null, the call fails or the call returns null. Later
 * callers read the cached value without locking.
 */
package app.core;

import java.util.Collections;

public final class ExtensionRegistry {
    public static volatile ExtensionRegistry sRegistry = null;
    public static final ExtensionRegistry EMPTY_REGISTRY = new ExtensionRegistry();

    public static ExtensionRegistry getEmptyRegistry() {
        ExtensionRegistry registry = sRegistry;
        if (registry == null) {
            synchronized(ExtensionRegistry.class) {
                registry = sRegistry;
                if (registry == null) {
                    Class registryLoaderClass = ExtensionRegistryLoader.registryClass;
                    registry = null;
                    if (registryLoaderClass != null) {
                        try {
                            registry =
                                    (ExtensionRegistry)
                                            registryLoaderClass
                                                    .getDeclaredMethod("getEmptyRegistry")
                                                    .invoke(null);
                        } catch (Exception ignored) {
                        }
                    }

                    if (registry == null) {
                        registry = EMPTY_REGISTRY;
                    }

                    sRegistry = registry;
                }
            }
        }

        return registry;
    }

    public ExtensionRegistry() {
        Collections.emptyMap();
    }

}
