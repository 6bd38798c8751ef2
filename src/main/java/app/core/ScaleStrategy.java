package app.core;

import android.graphics.Rect;

/**
 * Chooses how a source size is shown in a target size: a score for how well it suits, and the
 * rectangle it is drawn to.
 */
public abstract class ScaleStrategy {
    public abstract float computeScale(Size src, Size dst);

    public abstract Rect computeCropRect(Size src, Size dst);
}
