package app.core;

/**
 * An AES-GCM-SIV key: its parameters, key bytes, output prefix and the key id that prefix needs (null when it
 * has none).
 */
public final class AesGcmSivKey extends AppUtils2 {
    public final AesGcmSivParameters parameters;
    public final CallbackDispatcher keyBytes;
    public final ByteData outputPrefix;
    public final Integer idRequirement;

    public AesGcmSivKey(AesGcmSivParameters parameters, CallbackDispatcher keyBytes, ByteData outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
