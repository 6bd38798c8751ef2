/*
 * Animates between two Matrix values by blending their nine entries for a given fraction, and
 * records the latest fraction in the shared AnimationState.
 */
package app.core;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator2 implements TypeEvaluator {
   public final float[] endValues;
   public final Matrix result;
   public final AnimationState state;
   public final float[] startValues;

   public MatrixEvaluator2(AnimationState state) {
      this.state = state;
      this.startValues = new float[9];
      this.endValues = new float[9];
      this.result = new Matrix();
   }

   @Override
   public final Object evaluate(float fraction, Object startValue, Object endValue) {
      Matrix startMatrix = (Matrix)startValue;
      Matrix endMatrix = (Matrix)endValue;
      this.state.fraction = fraction;
      startMatrix.getValues(this.startValues);
      endMatrix.getValues(this.endValues);

      for(int index = 0; index < 9; ++index) {
         float[] values = this.endValues;
         float end = values[index];
         float start = this.startValues[index];
         // Each blended value overwrites endValues in place, and each index is read before it is
         // written.
         values[index] = Utils.lerpFloat(end, start, fraction, start);
      }

      // The same Matrix object is returned on every call, so a caller that keeps it must copy it
      // before the next evaluate.
      this.result.setValues(this.endValues);
      return this.result;
   }
}
