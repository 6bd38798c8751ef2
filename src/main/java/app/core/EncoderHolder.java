package app.core;

/**
 * Holds the monitors' shared settings instance (the default QrCodeEncoder), built on first use.
 */
public final class EncoderHolder {
    public static final QrCodeEncoder instance = new QrCodeEncoder();

    private EncoderHolder() {
    }
}
