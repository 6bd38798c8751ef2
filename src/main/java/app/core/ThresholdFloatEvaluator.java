/*
 * Interpolates Float start and end values linearly with FloatEvaluator, then returns 0 for any
 * result below 0.1, so small and negative values snap to zero.
 */
package app.core;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public final class ThresholdFloatEvaluator implements TypeEvaluator {

    public final FloatEvaluator floatEvaluator = new FloatEvaluator();

    @Override
    final public Object evaluate(float animationProgress, Object startValue, Object endValue) {
        Float start = (Float) startValue;
        Float end = (Float) endValue;

        float v = this.floatEvaluator.evaluate(animationProgress, start, end);

        // Snap values below 0.1 to zero.
        return (v < 0.1f) ? 0f : v;
    }
}
