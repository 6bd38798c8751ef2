package app.core;

import android.graphics.Canvas;

/**
 * Paints on a canvas.
 */
public interface CanvasPainter {

    boolean isReady();

    /**
     * Draws on the given canvas.
     */
    void draw(Canvas canvas);
}
