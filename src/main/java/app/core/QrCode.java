package app.core;

/**
 * What the QR encoder chose for a code: level, mode, version and mask, and the module matrix.
 */
public final class QrCode {
    public ErrorCorrectionLevel ecLevel;
    public QrMode mode;
    public QrVersion version;
    public int maskPattern = -1;
    public MultiModeBuffer matrix;
}
