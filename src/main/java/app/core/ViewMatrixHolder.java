/*
 * Keeps a private copy of nine matrix values with editable translation, and pushes them to the
 * view as its animation matrix.
 */
package app.core;

import android.graphics.Matrix;
import android.view.View;

public final class ViewMatrixHolder {
   public final Matrix matrix = new Matrix();
   public float translateX;
   public final View view;
   public float translateY;
   public final float[] values;

   public ViewMatrixHolder(View view, float[] values) {
      this.view = view;
      this.values = (float[])values.clone();
      // Indices 2 and 5 hold the x and y translation in Matrix's value layout; change translateX
      // or translateY, then call applyMatrix to write them back.
      this.translateX = this.values[2];
      this.translateY = this.values[5];
      this.applyMatrix();
   }

   public final void applyMatrix() {
      float[] values = this.values;
      values[2] = this.translateX;
      values[5] = this.translateY;
      Matrix matrix = this.matrix;
      matrix.setValues(values);
      ViewPropertyHelper.impl.setAnimationMatrix(this.view, matrix);
   }
}
