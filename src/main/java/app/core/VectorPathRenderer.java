package app.core;

import android.graphics.Paint;

/**
 * Draws a vector drawable's paths, with its two paints: the one it strokes with (primary) and the
 * one it fills with (secondary). A copy starts without paints; the state that copies it copies
 * them.
 */
public final class VectorPathRenderer {
    public Paint primaryPaint;
    public Paint secondaryPaint;

    public VectorPathRenderer() {
    }

    public VectorPathRenderer(VectorPathRenderer source) {
    }
}
