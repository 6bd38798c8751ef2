/*
 * Adapts the barcode scanner view's callbacks to the app's own types. Each decoded barcode becomes
 * a ScanResult wrapped in a NamedPair and goes to onComplete. Each set of candidate points becomes
 * a list of FloatPoints and goes to onBatchComplete. Implementers supply only those two methods.
 */
package app.core;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.ArrayList;
import java.util.List;

public interface CompletionCallback extends BarcodeCallback {
    void onComplete(NamedPair ref);

    void onBatchComplete(List refs);

    /** The scanner view's result, handed on as a NamedPair without its frame. */
    @Override
    default void barcodeResult(BarcodeResult result) {
        ResultPoint[] found = result.getResultPoints();
        // A null points array from the scanner gives an empty FloatPoint array, not a null.
        FloatPoint[] points = new FloatPoint[found == null ? 0 : found.length];
        for (int i = 0; i < points.length; i++) {
            points[i] = new FloatPoint(found[i].getX(), found[i].getY());
        }
        // The format is matched by constant name, so BarcodeFormat needs a constant for every name
        // the scanner reports, or valueOf throws.
        onComplete(new NamedPair(new ScanResult(result.getText(), result.getRawBytes(), points,
                BarcodeFormat.valueOf(result.getBarcodeFormat().name()), result.getTimestamp()), null));
    }

    /** The points the scanner view found, handed on as FloatPoints. */
    @Override
    default void possibleResultPoints(List<ResultPoint> resultPoints) {
        List points = new ArrayList(resultPoints.size());
        for (ResultPoint point : resultPoints) {
            points.add(new FloatPoint(point.getX(), point.getY()));
        }
        onBatchComplete(points);
    }
}
