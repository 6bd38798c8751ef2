/*
 * Wraps one double as a CacheWriter with value-based equality, hashing and text.
 */
package app.core;

public final class DoubleHolder extends CacheWriter {
  public final double value;
  
  public DoubleHolder(double value) {
    this.value = value;
  }
  
  @Override
  public final boolean equals(Object other) {
    // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
    return (this != other) ? ((other instanceof DoubleHolder && Double.compare(this.value, ((DoubleHolder)other).value) == 0)) : true;
  }
  
  @Override
  public final int hashCode() {
    // Folds the 64-bit pattern into an int by XORing its two halves.
    long l = Double.doubleToLongBits(this.value);
    return (int)(l ^ l >>> 32L);
  }
  
  @Override
  public final String toString() {
    return "DoubleHolder(value=" + this.value + ')';
  }
}
