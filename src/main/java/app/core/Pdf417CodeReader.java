package app.core;

import java.util.Map;

/**
 * Reads a PDF417 code from the image's black matrix with the zxing library's reader.
 */
public final class Pdf417CodeReader implements RequestDispatcher {
    @Override
    public final ScanResult request(MultiTask image, Map hints) {
        return QrCodeReader.decode(new com.google.zxing.pdf417.PDF417Reader(), image, hints, BarcodeFormat.PDF_417);
    }

    @Override
    public final ScanResult query(MultiTask image) {
        return request(image, null);
    }

    @Override
    public final void cancel() {
    }
}
