package app.core;

import java.util.List;

/**
 * What a decoder read from a symbol: the text, the raw bytes, the byte segments, the error
 * correction level and the symbology identifier's modifier.
 */
public final class DecoderResult {
    public final String text;
    public final byte[] rawBytes;
    public final List byteSegments;
    public final String ecLevel;
    public final int symbologyModifier;

    public DecoderResult(String text, byte[] rawBytes, List byteSegments, String ecLevel, int symbologyModifier) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.byteSegments = byteSegments;
        this.ecLevel = ecLevel;
        this.symbologyModifier = symbologyModifier;
    }
}
