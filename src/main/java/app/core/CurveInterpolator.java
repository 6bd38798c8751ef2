/*
 * Adapts a TimingFunction to Android's Interpolator by sampling the curve at the animation
 * fraction.
 */
package app.core;

import android.view.animation.Interpolator;

public final class CurveInterpolator implements Interpolator {
  public final TimingFunction curve;
  public final int easingType;

  public CurveInterpolator(TimingFunction timingFunction, int easingType) {
    this.easingType = easingType;
    this.curve = timingFunction;
  }

  public CurveInterpolator(TimingFunction timingFunction) {
    this.easingType = 0;
    this.curve = timingFunction;
  }

  @Override // android.animation.TimeInterpolator
  public final float getInterpolation(float fraction) {
    double value;
    switch (this.easingType) {
      case 0:
        value = this.curve.valueAt(fraction);
        break;
      case 1:
        value = this.curve.valueAt(fraction);
        break;
      default:
        value = this.curve.valueAt(fraction);
        break;
    }
    // Narrowed to float because Interpolator must return float; a curve value of 0.5 comes back as
    // 0.5f.
    return (float) value;
  }
}
