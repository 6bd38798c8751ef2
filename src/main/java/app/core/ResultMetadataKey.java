package app.core;

/**
 * Kinds of extra data a barcode reader may attach to a result.
 */
public enum ResultMetadataKey {
    ORIENTATION,
    BYTE_SEGMENTS,
    ERROR_CORRECTION_LEVEL,
    ISSUE_NUMBER,
    SUGGESTED_PRICE,
    UPC_EAN_EXTENSION,
    SYMBOLOGY_IDENTIFIER
}
