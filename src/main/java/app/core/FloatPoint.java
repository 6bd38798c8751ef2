/*
 * An immutable point with two float coordinates, offering Euclidean distance, value equality and a
 * hash that agrees with that equality.
 */
package app.core;

/**
 * A 2D point with float coordinates.
 */
public class FloatPoint {
    public final float x;
    public final float y;

    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static float distance(FloatPoint p1, FloatPoint p2) {
        double dx = p1.x - p2.x;
        double dy = p1.y - p2.y;
        // The math runs in double and is cast back to float. For example, (0,0) to (3,4) gives
        // 5.0.
        return (float) Math.sqrt(dy * dy + dx * dx);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof FloatPoint) {
            FloatPoint other = (FloatPoint) obj;
            return x == other.x && y == other.y;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // -0.0f is folded into 0.0f because equals uses ==, under which 0.0f == -0.0f. Without
        // this, equal points could have different hashes.
        int result = Float.floatToIntBits(x == 0.0f ? 0.0f : x);
        result = 31 * result + Float.floatToIntBits(y == 0.0f ? 0.0f : y);
        return result;
    }

    @Override
    public final String toString() {
        return "(" + x + "," + y + ")";
    }
}
