/*
 * Holds a color array and two points on one horizontal line, from (startX, y) to (endX, y), tagged
 * with an id.
 */
package app.core;

public final class GradientColors {
  public GradientColors(int id, int startX, int endX, int y, int[] colors) {
    this.id = id;
    this.colors = colors;
    this.stops =
        new FloatPoint[] {
          new FloatPoint((float) startX, (float) y), new FloatPoint((float) endX, (float) y)
        };
  }

  public final int id;
  public final int[] colors;
  public final FloatPoint[] stops;

  @Override
  public final boolean equals(Object other) {
    if (!(other instanceof GradientColors)) {
      return false;
    }
    // Equality and hashing use only id, so two instances with id 7 but different colors are equal.
    return id == ((GradientColors) other).id;
  }

  @Override
  public final int hashCode() {
    return this.id;
  }
}
