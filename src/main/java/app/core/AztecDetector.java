/*
 * Copies the app's black-and-white image into a zxing bit matrix once, at construction, so each
 * later detect call, plain or mirrored, reuses the same library detector. detect turns the
 * library's not-found error into the app's DetectionException, and pairs the library's result with
 * its corner points as FloatPoints.
 */
package app.core;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.aztec.detector.Detector;

/**
 * Finds an Aztec symbol in a black-and-white image with the zxing library's detector.
 */
public final class AztecDetector {
    public final Detector detector;

    public AztecDetector(BitMatrix image) {
        // The new matrix starts all clear, so the loop only has to set the dark pixels.
        com.google.zxing.common.BitMatrix bits = new com.google.zxing.common.BitMatrix(image.width, image.height);
        for (int y = 0; y < image.height; y++) {
            for (int x = 0; x < image.width; x++) {
                if (image.get(x, y)) {
                    bits.set(x, y);
                }
            }
        }
        this.detector = new Detector(bits);
    }

    /** The symbol found, read mirrored when isMirror is set. */
    public AztecDetectorResult detect(boolean isMirror) throws DetectionException {
        com.google.zxing.aztec.AztecDetectorResult found;
        try {
            found = detector.detect(isMirror);
        } catch (NotFoundException e) {
            throw DetectionException.getInstance();
        }
        ResultPoint[] corners = found.getPoints();
        // The corners keep the library's order, one FloatPoint for each ResultPoint.
        FloatPoint[] points = new FloatPoint[corners.length];
        for (int i = 0; i < corners.length; i++) {
            points[i] = new FloatPoint(corners[i].getX(), corners[i].getY());
        }
        return new AztecDetectorResult(found, points);
    }
}
