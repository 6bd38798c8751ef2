package app.core;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;

import java.util.Map;

/**
 * Reads a QR code from the image's black matrix with the zxing library's reader. Anything it can't
 * read counts as not found.
 */
public final class QrCodeReader implements RequestDispatcher {
    @Override
    public final ScanResult request(MultiTask image, Map hints) {
        return decode(new com.google.zxing.qrcode.QRCodeReader(), image, hints, BarcodeFormat.QR_CODE);
    }

    @Override
    public final ScanResult query(MultiTask image) {
        try {
            return request(image, null);
        } catch (DetectionException e) {
            return null;
        }
    }

    @Override
    public final void cancel() {
    }

    /**
     * Runs a library reader over the image's black matrix and turns its answer into a ScanResult
     * of the given format; the points found go to the hints' point callback, if any.
     */
    public static ScanResult decode(Reader reader, MultiTask image, Map hints, BarcodeFormat format) {
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new MatrixBinarizer(toZxing(image.getBlackMatrix()))));
        } catch (ReaderException e) {
            throw DetectionException.getInstance();
        }
        ResultPoint[] found = result.getResultPoints();
        FloatPoint[] points = new FloatPoint[found == null ? 0 : found.length];
        for (int i = 0; i < points.length; i++) {
            points[i] = new FloatPoint(found[i].getX(), found[i].getY());
        }
        if (hints != null) {
            PointCallback callback = (PointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            if (callback != null) {
                for (FloatPoint point : points) {
                    callback.onPointFound(point);
                }
            }
        }
        return new ScanResult(result.getText(), result.getRawBytes(), points, format);
    }

    /** Copies the image's black matrix into the library's form. */
    private static com.google.zxing.common.BitMatrix toZxing(BitMatrix matrix) {
        com.google.zxing.common.BitMatrix bits = new com.google.zxing.common.BitMatrix(matrix.width, matrix.height);
        for (int y = 0; y < matrix.height; y++) {
            for (int x = 0; x < matrix.width; x++) {
                if (matrix.get(x, y)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

    /** Hands an already black-and-white matrix to the library as its binarized image. */
    private static final class MatrixBinarizer extends com.google.zxing.Binarizer {
        private final com.google.zxing.common.BitMatrix matrix;

        MatrixBinarizer(com.google.zxing.common.BitMatrix matrix) {
            super(new PlanarYUVLuminanceSource(new byte[matrix.getWidth() * matrix.getHeight()],
                    matrix.getWidth(), matrix.getHeight(), 0, 0, matrix.getWidth(), matrix.getHeight(), false));
            this.matrix = matrix;
        }

        @Override
        public BitArray getBlackRow(int y, BitArray row) {
            return this.matrix.getRow(y, row);
        }

        @Override
        public com.google.zxing.common.BitMatrix getBlackMatrix() {
            return this.matrix;
        }

        @Override
        public com.google.zxing.Binarizer createBinarizer(LuminanceSource source) {
            return this;
        }
    }
}
