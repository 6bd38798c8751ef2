package app.core;

/**
 * The parameters of an AES-CMAC key: key and tag sizes in bytes and the output prefix.
 */
public final class CmacParams extends BaseIntrinsics {
    public final int keySize;
    public final int tagSize;
    public final KeyPrefix variant;

    public CmacParams(int keySize, int tagSize, KeyPrefix variant) {
        this.keySize = keySize;
        this.tagSize = tagSize;
        this.variant = variant;
    }
}
