package app.core;

/**
 * One key of a keyset: its serialized key data, whether it is enabled, its id and how its output
 * is prefixed.
 */
public final class KeysetKey {
    public final KeyData keyData;
    public final Codec status;
    public final int keyId;
    public final ErrorHandler outputPrefixType;

    public KeysetKey(KeyData keyData, Codec status, int keyId, ErrorHandler outputPrefixType) {
        this.keyData = keyData;
        this.status = status;
        this.keyId = keyId;
        this.outputPrefixType = outputPrefixType;
    }

    public final KeyData getKeyData() {
        return keyData;
    }

    public final Codec getStatus() {
        return status;
    }

    public final int getKeyId() {
        return keyId;
    }

    public final ErrorHandler getOutputPrefixType() {
        return outputPrefixType;
    }

    /**
     * A key in serialized form: the type URL of its key manager, the serialized key and the kind
     * of key material.
     */
    public static final class KeyData {
        public final String typeUrl;
        public final ByteString2 value;
        public final Object keyMaterialType;

        public KeyData(String typeUrl, ByteString2 value, Object keyMaterialType) {
            this.typeUrl = typeUrl;
            this.value = value;
            this.keyMaterialType = keyMaterialType;
        }

        public final String getTypeUrl() {
            return typeUrl;
        }

        public final ByteString2 getValue() {
            return value;
        }

        public final Object getKeyMaterialType() {
            return keyMaterialType;
        }
    }
}
