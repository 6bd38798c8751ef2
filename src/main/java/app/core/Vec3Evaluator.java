package app.core;

import android.animation.TypeEvaluator;

public final class Vec3Evaluator implements TypeEvaluator {

  public static final Vec3Evaluator INSTANCE = new Vec3Evaluator();
  public final RevealInfo temp = new RevealInfo();

  @Override
  public final Object evaluate(float f, Object obj, Object obj2) {
    RevealInfo start = (RevealInfo) obj;
    RevealInfo end = (RevealInfo) obj2;
    RevealInfo result = this.temp;
    // Linear blend: f=0 gives start and f=1 gives end. The shared temp is returned and overwritten
    // on every call, so copy it before the next one.
    result.b = (end.b * f) + (start.b * (1 - f));
    result.c = (end.c * f) + (start.c * (1 - f));
    result.d = (end.d * f) + (start.d * (1 - f));
    return result;
  }
}
