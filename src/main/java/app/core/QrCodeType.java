package app.core;

/**
 * What a scanned code points at.
 */
public enum QrCodeType {
    OFFICIAL_SITE,
    USER,
    GROUP,
    UNKNOWN
}
