package app.core;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

/**
 * The key managers and primitive wrappers registered in this process. A second registration of
 * the same kind or primitive class must be of the same class.
 */
public final class KeyRegistry {
    private static final Map<Integer, CipherKeyManager> keyManagers = new HashMap<>();
    private static final Map<Integer, Boolean> newKeyAllowed = new HashMap<>();
    private static final Map<Class<?>, PrimitiveWrapper> wrappers = new HashMap<>();

    private KeyRegistry() {
    }

    public static synchronized void registerWrapper(PrimitiveWrapper wrapper) throws GeneralSecurityException {
        PrimitiveWrapper existing = wrappers.get(wrapper.getPrimitiveClass());
        if (existing != null && !existing.getClass().equals(wrapper.getClass())) {
            throw new GeneralSecurityException("PrimitiveWrapper for primitive (" + wrapper.getPrimitiveClass().getName()
                    + ") is already registered to be " + existing.getClass().getName() + ", cannot be re-registered with " + wrapper.getClass().getName());
        }
        wrappers.put(wrapper.getPrimitiveClass(), wrapper);
    }

    /**
     * Registers manager; allowNewKeys says whether it may make new keys.
     */
    public static synchronized void registerKeyManager(CipherKeyManager manager, boolean allowNewKeys) throws GeneralSecurityException {
        CipherKeyManager existing = keyManagers.get(manager.kind);
        if (existing != null && !existing.getClass().equals(manager.getClass())) {
            throw new GeneralSecurityException("key manager of kind " + manager.kind + " is already registered");
        }
        keyManagers.put(manager.kind, manager);
        newKeyAllowed.put(manager.kind, allowNewKeys);
    }
}
