/*
 * Holds the paints and alpha-adjusted colors for drawing shadows from one base color.
 * setShadowColor derives three variants of that color. The constructor starts from black, with a
 * transparent temp paint, an ambient fill paint, and a clear paint copied from it.
 */
package app.core;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowRenderer {
  public static final int[] shadowColors = new int[3];
  public static final float[] shadowPositions = new float[] {0f, 0.5f, 1f};
  public static final int[] ambientColors = new int[4];
  public static final float[] ambientPositions = new float[] {0f, 0f, 0.5f, 1f};

  public final Path path = new Path();

  public final Paint tempPaint = new Paint();

  public final Paint spotPaint = new Paint();

  public int baseAlpha;
  public int spotAlpha;
  public int ambientAlpha;

  public final Paint ambientPaint;

  public final Paint clearPaint;

  public ShadowRenderer() {
    setShadowColor(Color.BLACK);
    tempPaint.setColor(Color.TRANSPARENT);
    // Flag 4 is Paint.DITHER_FLAG.
    ambientPaint = new Paint(4);
    ambientPaint.setStyle(Paint.Style.FILL);
    // Copies the ambient paint's flags and fill style, so the two paints start out identical.
    clearPaint = new Paint(ambientPaint);
  }

  public final void setShadowColor(int shadowColor) {
    // The same color at alphas 68, 20 and 0 out of 255; only the spot variant is applied to a
    // paint here.
    spotAlpha = ColorUtils2.withAlpha(shadowColor, 68);
    ambientAlpha = ColorUtils2.withAlpha(shadowColor, 20);
    baseAlpha = ColorUtils2.withAlpha(shadowColor, 0);
    spotPaint.setColor(spotAlpha);
  }
}
