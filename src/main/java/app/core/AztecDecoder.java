package app.core;

import com.google.zxing.FormatException;
import com.google.zxing.aztec.decoder.Decoder;

/**
 * Decodes a detected Aztec symbol with the zxing library's decoder; a symbol it can't read is a
 * format error.
 */
public final class AztecDecoder {

    public DecoderResult decode(AztecDetectorResult detected) throws PreallocatedException {
        com.google.zxing.common.DecoderResult decoded;
        try {
            decoded = new Decoder().decode(detected.result);
        } catch (FormatException e) {
            throw PreallocatedException.getInstance();
        }
        // The library does not report the symbology modifier; 0 is that of a symbol without FNC1
        // or ECI.
        return new DecoderResult(decoded.getText(), decoded.getRawBytes(), decoded.getByteSegments(), decoded.getECLevel(), 0);
    }
}
