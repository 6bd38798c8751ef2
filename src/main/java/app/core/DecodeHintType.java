package app.core;

/**
 * Keys of the options a barcode reader takes; the values are read by the reader that uses each.
 */
public enum DecodeHintType {
    POSSIBLE_FORMATS,
    TRY_HARDER,
    RETURN_CODABAR_START_END,
    NEED_RESULT_POINT_CALLBACK,
    ALSO_INVERTED
}
