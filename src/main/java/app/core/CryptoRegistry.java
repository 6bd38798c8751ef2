/*
 * Registers key managers, with their parameter and key serializers and parsers, in KeyRegistry and
 * SerializationRegistry, once while the class loads and again on each explicit call to
 * registerAll. Groups are added in a fixed order and stop after the first group when FipsPolicy
 * reports a restriction. The group for kind 4 is added only if the runtime provides the GCM-SIV
 * cipher.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * 注册加解密相关的密钥管理器与序列化器
 */
public abstract class CryptoRegistry {
    static {
        new CipherKeyManager(0);
        new CipherKeyManager(3);
        new CipherKeyManager(4);
        new CipherKeyManager(2);
        new CipherKeyManager(6);
        new CipherKeyManager(7);
        new CipherKeyManager(5);
        new CipherKeyManager(8);
        // A registration failure during static initialisation is rethrown as
        // ExceptionInInitializerError, so the class fails to load and later uses of it raise
        // NoClassDefFoundError.
        try {
            registerAll();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Registers the primitive wrapper, all supported key managers and their serializers. */
    public static void registerAll() throws GeneralSecurityException {
        KeyRegistry.registerWrapper(FtFactory.INSTANCE);
        LegacyKeyManagers.register();
        KeyRegistry.registerKeyManager(new CipherKeyManager(0), true);
        KeyRegistry.registerKeyManager(new CipherKeyManager(3), true);
        SerializationRegistry registry = SerializationRegistry.INSTANCE;
        registry.registerParametersSerializer(AesCtrHmacAeadSerialization.PARAMETERS_SERIALIZER);
        registry.registerParametersParser(AesCtrHmacAeadSerialization.PARAMETERS_PARSER);
        registry.registerKeySerializer(AesCtrHmacAeadSerialization.KEY_SERIALIZER);
        registry.registerKeyParser(AesCtrHmacAeadSerialization.KEY_PARSER);

        // When restricted, only the wrapper, the legacy managers and managers 0 and 3 with their
        // serializers are registered; everything below is skipped.
        if (FipsPolicy.isRestricted()) {
            return;
        }

        KeyRegistry.registerKeyManager(new CipherKeyManager(2), true);
        registry.registerParametersSerializer(KeyTemplates2.aesGcmKeyManager);
        registry.registerParametersParser(KeyTemplates2.aesGcmKeyFactory);
        registry.registerKeySerializer(KeyTemplates2.keyManager);
        registry.registerKeyParser(KeyTemplates2.keyReader);

        boolean gcmSivSupported = false;
        try {
            // Probing with Cipher.getInstance is the only availability check: either exception
            // means no provider supplies this transformation, and kind 4 is left out.
            Cipher.getInstance("AES/GCM-SIV/NoPadding");
            gcmSivSupported = true;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            // 当前环境不支持 GCM-SIV
        }
        if (gcmSivSupported) {
            KeyRegistry.registerKeyManager(new CipherKeyManager(4), true);
            registry.registerParametersSerializer(AesGcmSivSerialization.PARAMETERS_SERIALIZER);
            registry.registerParametersParser(AesGcmSivSerialization.PARAMETERS_PARSER);
            registry.registerKeySerializer(AesGcmSivSerialization.KEY_SERIALIZER);
            registry.registerKeyParser(AesGcmSivSerialization.KEY_PARSER);
        }

        KeyRegistry.registerKeyManager(new CipherKeyManager(5), true);
        registry.registerParametersSerializer(ChaChaKeys.chachaKeyManager);
        registry.registerParametersParser(ChaChaKeys.parametersParser);
        registry.registerKeySerializer(ChaChaKeys.keySerializer);
        registry.registerKeyParser(ChaChaKeys.keyParser);

        // Managers 6, 7 and 8 are registered together and share the single XChaChaKeys set of
        // serializers and parsers that follows.
        KeyRegistry.registerKeyManager(new CipherKeyManager(6), true);
        KeyRegistry.registerKeyManager(new CipherKeyManager(7), true);
        KeyRegistry.registerKeyManager(new CipherKeyManager(8), true);
        registry.registerParametersSerializer(XChaChaKeys.xchachaKeyManager);
        registry.registerParametersParser(XChaChaKeys.parametersParser);
        registry.registerKeySerializer(XChaChaKeys.keySerializer);
        registry.registerKeyParser(XChaChaKeys.keyParser);
    }
}
