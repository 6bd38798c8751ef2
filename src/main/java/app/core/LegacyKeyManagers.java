package app.core;

import java.security.GeneralSecurityException;

/**
 * Registers the MAC primitives that the AEAD key types build on: the MAC wrapper and the HMAC and
 * AES-CMAC serializers and parsers.
 */
public final class LegacyKeyManagers {
    private LegacyKeyManagers() {
    }

    public static void register() throws GeneralSecurityException {
        KeyRegistry.registerWrapper(MacKeyManager.INSTANCE);
        SerializationRegistry registry = SerializationRegistry.INSTANCE;
        registry.registerParametersSerializer(TinkKeys.hmacKeyManager);
        registry.registerParametersParser(TinkKeys.hmacKeyFormatWrapper);
        registry.registerKeySerializer(TinkKeys.hmacKeyTypeManager);
        registry.registerKeyParser(TinkKeys.hmacPrimitiveSet);
        registry.registerParametersSerializer(KeyTemplates.cmacKeyManager);
        registry.registerParametersParser(KeyTemplates.cmacKeyTemplate);
        registry.registerKeySerializer(KeyTemplates.aesCmacTemplate);
        registry.registerKeyParser(KeyTemplates.aesCmacSerializer);
    }
}
