/*
 * Enumerates three encoding modes: numeric, alpha and ISO/IEC 646 text.
 */
package app.core;

public enum EncodingMode {
    NUMERIC,
    ALPHA,
    ISO_IEC_646
}
