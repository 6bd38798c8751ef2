package app.core;

/**
 * A key in serialized form: the type URL of its key manager, the serialized key, the kind of key
 * material, how its output is prefixed and the key id that prefix needs (null for RAW).
 */
public final class KeySerialization extends KeyProto {
    public final String typeUrl;
    public final ByteString2 value;
    public final Object keyMaterialType;
    public final ErrorHandler outputPrefixType;
    public final Integer idRequirement;

    private KeySerialization(String typeUrl, ByteString2 value, Object keyMaterialType, ErrorHandler outputPrefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.keyMaterialType = keyMaterialType;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }

    /**
     * A RAW key must have no id and every other kind must have one.
     */
    public static KeySerialization create(String typeUrl, ByteString2 value, Object keyMaterialType, ErrorHandler outputPrefixType, Integer idRequirement) {
        if (outputPrefixType == ErrorHandler.RAW) {
            if (idRequirement != null) {
                throw new IllegalArgumentException("Keys with output prefix type raw should not have an id requirement.");
            }
        } else if (idRequirement == null) {
            throw new IllegalArgumentException("Keys with output prefix type different from raw should have an id requirement.");
        }
        return new KeySerialization(typeUrl, value, keyMaterialType, outputPrefixType, idRequirement);
    }
}
