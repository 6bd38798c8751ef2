package app.core;

import java.util.Map;

/**
 * Reads a Data Matrix symbol from the image's black matrix with the zxing library's reader.
 */
public final class DataMatrixCodeReader implements RequestDispatcher {
    @Override
    public final ScanResult request(MultiTask image, Map hints) {
        return QrCodeReader.decode(new com.google.zxing.datamatrix.DataMatrixReader(), image, hints, BarcodeFormat.DATA_MATRIX);
    }

    @Override
    public final ScanResult query(MultiTask image) {
        return request(image, null);
    }

    @Override
    public final void cancel() {
    }
}
