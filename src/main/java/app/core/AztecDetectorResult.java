package app.core;

/**
 * An Aztec symbol the detector found: the library's result, and its corner points.
 */
public final class AztecDetectorResult {
    public final com.google.zxing.aztec.AztecDetectorResult result;
    public final Object points;

    public AztecDetectorResult(com.google.zxing.aztec.AztecDetectorResult result, FloatPoint[] points) {
        this.result = result;
        this.points = points;
    }
}
