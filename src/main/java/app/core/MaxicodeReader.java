package app.core;

import java.util.Map;

/**
 * Reads a MaxiCode from the image's black matrix with the zxing library's reader.
 */
public final class MaxicodeReader implements RequestDispatcher {
    @Override
    public final ScanResult request(MultiTask image, Map hints) {
        return QrCodeReader.decode(new com.google.zxing.maxicode.MaxiCodeReader(), image, hints, BarcodeFormat.MAXICODE);
    }

    @Override
    public final ScanResult query(MultiTask image) {
        return request(image, null);
    }

    @Override
    public final void cancel() {
    }
}
