package app.core;

/**
 * An AES-EAX key: its parameters, key bytes, output prefix and the key id that prefix needs (null when it
 * has none).
 */
public final class AesEaxKeyManager extends AppUtils2 {
    public final AesEaxParameters parameters;
    public final CallbackDispatcher keyBytes;
    public final ByteData outputPrefix;
    public final Integer idRequirement;

    public AesEaxKeyManager(AesEaxParameters parameters, CallbackDispatcher keyBytes, ByteData outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
