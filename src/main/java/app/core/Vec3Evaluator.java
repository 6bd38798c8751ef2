/*
 * Interpolates a RevealInfo's center and radius linearly from start at f 0 to end at f 1; for
 * example, centerX 0 to 100 at f 0.25 gives 25.
 */
package app.core;

import android.animation.TypeEvaluator;

public final class Vec3Evaluator implements TypeEvaluator {

  public static final Vec3Evaluator INSTANCE = new Vec3Evaluator();
  public final RevealInfo temp = new RevealInfo();

  @Override
  public final Object evaluate(float f, Object obj, Object obj2) {
    RevealInfo start = (RevealInfo) obj;
    RevealInfo end = (RevealInfo) obj2;
    // Every call fills and returns the same temp object, so callers must copy the result before
    // the next call if they need to keep it.
    RevealInfo result = this.temp;
    result.centerX = (end.centerX * f) + (start.centerX * (1 - f));
    result.centerY = (end.centerY * f) + (start.centerY * (1 - f));
    result.radius = (end.radius * f) + (start.radius * (1 - f));
    return result;
  }
}
