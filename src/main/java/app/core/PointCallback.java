package app.core;

/**
 * Told of each point a reader finds while it looks for a code, e.g. to draw it over the preview.
 */
public interface PointCallback {
    void onPointFound(FloatPoint point);
}
