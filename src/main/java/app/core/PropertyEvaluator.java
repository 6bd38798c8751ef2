/*
 * Animation evaluator for three value kinds, chosen by kind: float arrays, Rect bounds and
 * PathNode path data. Each kind blends start and end by the fraction. When cache is present it is
 * reused as the output object, which avoids an allocation per frame, and the path kind creates and
 * keeps a cache of its own.
 */
package app.core;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public final class PropertyEvaluator implements TypeEvaluator {
  public Object cache;

  public final int kind;

  public PropertyEvaluator(Object cache, int kind) {
    this.kind = kind;
    this.cache = cache;
  }

  public PropertyEvaluator(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object evaluate(float fraction, Object startValue, Object endValue) {
    int kind = this.kind;
    switch (kind) {
      case 0:
        float[] startFloats = (float[]) startValue;
        float[] endFloats = (float[]) endValue;
        // Without a cache the output array is sized from start, and the loop runs over the
        // output's length, so start and end must have at least that many entries.
        float[] anim = (float[]) cache;
        if (anim == null) {
          anim = new float[startFloats.length];
        }
        int i = 0;
        while (i < anim.length) {
          float start = startFloats[i];
          float end = endFloats[i];
          anim[i] = Utils.lerpFloat(end, start, fraction, start);
          i++;
        }
        return anim;
      case 1:
        Rect startRect = (Rect) startValue;
        Rect endRect = (Rect) endValue;
        // Each edge moves linearly and is truncated toward zero; a left edge going from 10 to 20
        // at fraction 0.25 gives 10 + (int) 2.5 = 12.
        int w = startRect.left + ((int) ((endRect.left - startRect.left) * fraction));
        int h = startRect.top + ((int) ((endRect.top - startRect.top) * fraction));
        int i2 = startRect.right + ((int) ((endRect.right - startRect.right) * fraction));
        int i3 = startRect.bottom + ((int) ((endRect.bottom - startRect.bottom) * fraction));
        Rect animRect = (Rect) cache;
        if (animRect == null) {
          // Without a cache a new Rect is returned for every frame; with one, the shared Rect is
          // changed in place and returned.
          return new Rect(w, h, i2, i3);
        }
        animRect.set(w, h, i2, i3);
        return (Rect) cache;
      default:
        PathNode[] startPathData = (PathNode[]) startValue;
        PathNode[] endPathData = (PathNode[]) endValue;
        // Start and end must have a matching structure for the node-by-node blend below, so a
        // mismatch fails at once.
        if (!PathParser.canInterpolate(startPathData, endPathData)) {
          throw new IllegalArgumentException("Can't interpolate between two incompatible pathData");
        }
        // When the cache does not match start, it is replaced by a deep copy of start, and later
        // frames write into that copy.
        if (!PathParser.canInterpolate((PathNode[]) cache, startPathData)) {
          cache = PathParser.deepCopy(startPathData);
        }
        for (int j = 0; j < startPathData.length; j++) {
          PathNode PathNode =
              ((PathNode[]) cache)[j];
          PathNode startPathNode = startPathData[j];
          PathNode endPathNode = endPathData[j];
          // Copy the node type
          PathNode.type = startPathNode.type;
          // 给合并后的动画赋值
          int k = 0;
          while (k < startPathNode.values.length) {
            // Linear blend of each value: going from 4 to 8 at fraction 0.25 gives 4 × 0.75 + 8 ×
            // 0.25 = 5.
            PathNode.values[k] =
                (startPathNode.values[k] * (1 - fraction))
                    + (endPathNode.values[k] * fraction);
            k++;
          }
        }
        return (PathNode[]) cache;
    }
  }
}
