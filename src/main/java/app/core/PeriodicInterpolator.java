/*
 * Holds sorted key points (position and amplitude) and maps an input in 0..1 to a phase by
 * integrating the piecewise-linear amplitude between key points. waveAt then turns that phase,
 * plus an offset, into one of several periodic wave shapes.
 */
package app.core;

import java.util.Arrays;

public final class PeriodicInterpolator {

    public float[] amplitudes = new float[0];
    public double[] slopes;
    public double[] positions = new double[0];
    public int waveShape;

    public final void addKeyPoint(double position, float amplitude) {
        int length = this.amplitudes.length + 1;
        int binarySearch = Arrays.binarySearch(this.positions, position);
        if (binarySearch < 0) {
            binarySearch = (-binarySearch) - 1;
        }
        this.positions = Arrays.copyOf(this.positions, length);
        this.amplitudes = Arrays.copyOf(this.amplitudes, length);
        // Slopes is replaced with a fresh zeroed array on every insertion, so valueAt adds nothing
        // from it.
        this.slopes = new double[length];
        double[] positions = this.positions;
        // Later positions shift one slot right so the array stays sorted for binarySearch; an
        // equal position goes in at the found index, so duplicates are kept.
        System.arraycopy(positions, binarySearch, positions, binarySearch + 1, (length - binarySearch) - 1);
        this.positions[binarySearch] = position;
        this.amplitudes[binarySearch] = amplitude;
    }

    public final double valueAt(double position) {
        double clamped = position < 0.0d ? 0.0d : position > 1.0d ? 1.0d : position;
        int binarySearch = Arrays.binarySearch(this.positions, clamped);
        // An exact hit on the first key point gives 0 and an exact hit on any later one gives 1.
        if (binarySearch > 0) {
            return 1.0d;
        }
        if (binarySearch == 0) {
            return 0.0d;
        }
        // The clamped input must lie between two key points; below the first or above the last, an
        // index falls outside the arrays.
        int upper = -binarySearch - 1;
        int lower = upper - 1;
        float[] amplitudes = this.amplitudes;
        float upperAmplitude = amplitudes[upper];
        float lowerAmplitude = amplitudes[lower];
        double[] positions = this.positions;
        double upperPosition = positions[upper];
        double lowerPosition = positions[lower];
        double slope = (upperAmplitude - lowerAmplitude) / (upperPosition - lowerPosition);
        // This is the integral of the line from the lower to the upper point over lower..x. With
        // points (0,1) and (1,1) and x = 0.5 the slope is 0, so the result is 0.5 × 1 = 0.5.
        return ((clamped * clamped) - (lowerPosition * lowerPosition)) * slope / 2.0d
                + ((clamped - lowerPosition) * (lowerAmplitude - (slope * lowerPosition)) + this.slopes[lower]);
    }



    public final double waveAt(double position, double noise) {
        double angle = valueAt(position) + noise;
        double value;
        // Shape 2 at phase 0 gives 1 − |1 − 2| = 0, and at 0.25 gives 1 − 0 = 1; shape 3 at 0.25
        // gives 1.5 % 2 − 1 = 0.5.
        switch (this.waveShape) {
            case 1:
                return Math.signum(0.5d - angle % 1.0d);
            case 2:
                value = Math.abs((angle * 4.0d + 1.0d) % 4.0d - 2.0d);
                break;
            case 3:
                return (angle * 2.0d + 1.0d) % 2.0d - 1.0d;
            case 4:
                value = (angle * 2.0d + 1.0d) % 2.0d;
                break;
            case 5:
                return Math.cos(angle * 6.283185307179586d);
            case 6: {
                double triangle = 1.0d - Math.abs(angle * 4.0d % 4.0d - 2.0d);
                value = triangle * triangle;
                break;
            }
            case 7:
                // throws NullPointerException
                throw null;
            default:
                return Math.sin(angle * 6.283185307179586d);
        }
        return 1.0d - value;
    }

    @Override
    public final String toString() {
        return "pos =" + Arrays.toString(this.positions) + " period=" + Arrays.toString(this.amplitudes);
    }
}
