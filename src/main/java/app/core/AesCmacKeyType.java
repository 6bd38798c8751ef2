package app.core;

/**
 * An AES-CMAC key: its parameters, key bytes, output prefix and the key id that prefix needs (null when it
 * has none).
 */
public final class AesCmacKeyType extends MessageSchemaBase {
    public final CmacParams parameters;
    public final CallbackDispatcher keyBytes;
    public final ByteData outputPrefix;
    public final Integer idRequirement;

    public AesCmacKeyType(CmacParams parameters, CallbackDispatcher keyBytes, ByteData outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }

    @Override
    public final ByteData getMessageSchema() {
        return outputPrefix;
    }

    @Override
    public final BaseIntrinsics getMessageInfo() {
        return parameters;
    }
}
