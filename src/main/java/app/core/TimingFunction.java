package app.core;

/**
 * An easing curve over 0..1: its value and its slope at a point. The base is the straight line.
 */
public abstract class TimingFunction {
    /** The text the curve was made from. */
    public String definition;

    public double valueAt(double x) {
        return x;
    }

    public double slopeAt(double x) {
        return 1.0;
    }

    public double derivativeAt(double x) {
        return slopeAt(x);
    }
}
