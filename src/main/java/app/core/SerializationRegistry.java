package app.core;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

/**
 * The serializers and parsers of keys and their parameters, and parsing a serialized key with
 * the parser of its type URL. INSTANCE and GLOBAL name the one shared registry.
 */
public final class SerializationRegistry {
    public static final SerializationRegistry INSTANCE = new SerializationRegistry();
    public static final SerializationRegistry GLOBAL = INSTANCE;

    private final Map<Class, TypePair> parametersSerializers = new HashMap<>();
    private final Map<ByteData, KeyManagerEntry> parametersParsers = new HashMap<>();
    private final Map<Class, KeyTypeManager> keySerializers = new HashMap<>();
    private final Map<ByteData, PrimitiveSet2> keyParsers = new HashMap<>();

    public final synchronized void registerParametersSerializer(TypePair serializer) throws GeneralSecurityException {
        register(parametersSerializers, serializer.requestType, serializer);
    }

    public final synchronized void registerParametersParser(KeyManagerEntry parser) throws GeneralSecurityException {
        register(parametersParsers, parser.keyTemplate, parser);
    }

    public final synchronized void registerKeySerializer(KeyTypeManager serializer) throws GeneralSecurityException {
        register(keySerializers, serializer.keyClass, serializer);
    }

    public final synchronized void registerKeyParser(PrimitiveSet2 parser) throws GeneralSecurityException {
        register(keyParsers, parser.typeUrl, parser);
    }

    /**
     * The key that the parser registered for the serialization's type URL makes of it.
     */
    public final AppUtils2 parseKey(KeySerialization serialization) throws GeneralSecurityException {
        PrimitiveSet2 parser;
        synchronized (this) {
            parser = keyParsers.get(GcmConstants.toBytes(serialization.typeUrl));
        }
        if (parser == null) {
            throw new GeneralSecurityException("No Key Parser for requested key type " + serialization.typeUrl + " available");
        }
        return parser.parser.create(serialization);
    }

    /** A second, different object for the same key is refused. */
    private static <K, V> void register(Map<K, V> map, K key, V value) throws GeneralSecurityException {
        V existing = map.get(key);
        if (existing != null && !existing.equals(value)) {
            throw new GeneralSecurityException("Attempt to register non-equal serializer or parser for already existing object of type: " + key);
        }
        map.put(key, value);
    }
}
