/*
 * Evaluates a piecewise-linear curve through the rows of mY at the ascending times in mT, with one
 * column per output dimension. getPos interpolates between neighbouring rows. Outside the sampled
 * range it extends the first or last segment, using getSlope, which returns the secant slope of
 * the segment containing a clamped time. The array overloads share the mSlopeTemp scratch buffer,
 * so concurrent calls on one instance overwrite each other's slopes.
 */
package app.core;

public final class MonotonicCurveFit extends CurveFit {
    /**
     * Scratch slopes sized to the column count of the first row; every mY row is expected to have
     * that width.
     */
    public final double[] mSlopeTemp;
    public final double[] mT;
    public final double[][] mY;

    /**
     * mT must be ascending and have one entry per mY row. Both arrays are kept by reference,
     * without copying.
     */
    public MonotonicCurveFit(double[] dArray, double[][] dArray2) {
        this.mSlopeTemp = new double[dArray2[0].length];
        this.mT = dArray;
        this.mY = dArray2;
        if (dArray2[0].length > 2) {
            double d2 = 0.0;
            for (int i = 0; i < dArray.length; ++i) {
                double d4 = dArray2[i][0];
                if (i > 0) {
                    double d5 = d4 - d2;
                    Math.hypot(d5, d5);
                }
                d2 = d4;
            }
        }
    }

    @Override
    public final double getPos(double d2) {
        int n = this.mT.length;
        // Example with mT {0,1,2} and column 0 {0,10,30}: getPos(-1) uses slope 10 and returns
        // -10, getPos(0.5) interpolates to 5, and getPos(3) uses the last segment's slope 20 and
        // returns 30 + 1*20 = 50.
        if (d2 <= this.mT[0]) {
            return this.mY[0][0] + (d2 - this.mT[0]) * this.getSlope(this.mT[0]);
        }
        if (d2 >= this.mT[n -= 1]) {
            return this.mY[n][0] + (d2 - this.mT[n]) * this.getSlope(this.mT[n]);
        }
        for (int i = 0; i < n; ++i) {
            double d3 = this.mT[i];
            if (d2 == d3) {
                return this.mY[i][0];
            }
            int n2 = i + 1;
            double d4 = this.mT[n2];
            if (d2 < d4) {
                double d5 = (d2 - d3) / (d4 - d3);
                return this.mY[i][0] * (1.0 - d5) + this.mY[n2][0] * d5;
            }
        }
        // Reached only when no comparison matched, as with a NaN time.
        return 0.0;
    }

    @Override
    public final void getPos(double d2, double[] dArray) {
        int n;
        int n2 = this.mT.length;
        int n3 = this.mY[0].length;
        double d3 = this.mT[0];
        double[] dArray2 = this.mSlopeTemp;
        if (d2 <= d3) {
            this.getSlope(d3, dArray2);
            for (n = 0; n < n3; ++n) {
                double d4 = this.mY[0][n];
                dArray[n] = (d2 - this.mT[0]) * dArray2[n] + d4;
            }
            return;
        }
        if (d2 >= this.mT[n2 - 1]) {
            this.getSlope(this.mT[n2 - 1], dArray2);
            for (n = 0; n < n3; ++n) {
                double d5 = this.mY[n2 - 1][n];
                dArray[n] = (d2 - this.mT[n2 - 1]) * dArray2[n] + d5;
            }
            return;
        }
        // An exact hit copies row n. The interpolation that follows then rewrites the same values
        // with fraction 0.
        for (n = 0; n < n2 - 1; ++n) {
            if (d2 == this.mT[n]) {
                for (int i = 0; i < n3; ++i) {
                    dArray[i] = this.mY[n][i];
                }
            }
            int n4 = n + 1;
            double d6 = this.mT[n4];
            if (!(d2 < d6)) continue;
            double d7 = (d2 - this.mT[n]) / (d6 - this.mT[n]);
            for (int i = 0; i < n3; ++i) {
                double d8 = this.mY[n][i];
                dArray[i] = (1.0 - d7) * d8 + this.mY[n4][i] * d7;
            }
            return;
        }
    }

    /**
     * Works like the double[] overload, with each result narrowed to float.
     */
    @Override
    public final void getPos(double d2, float[] fArray) {
        int n = this.mT.length;
        int n2 = this.mY[0].length;
        double d3 = this.mT[0];
        double[] dArray = this.mSlopeTemp;
        if (d2 <= d3) {
            this.getSlope(d3, dArray);
            for (int i = 0; i < n2; ++i) {
                double d4 = this.mY[0][i];
                fArray[i] = (float)((d2 - this.mT[0]) * dArray[i] + d4);
            }
            return;
        }
        if (d2 >= this.mT[n -= 1]) {
            this.getSlope(this.mT[n], dArray);
            for (int i = 0; i < n2; ++i) {
                double d5 = this.mY[n][i];
                fArray[i] = (float)((d2 - this.mT[n]) * dArray[i] + d5);
            }
            return;
        }
        block1: for (int i = 0; i < n; ++i) {
            if (d2 == this.mT[i]) {
                for (int j = 0; j < n2; ++j) {
                    fArray[j] = (float)this.mY[i][j];
                }
            }
            int n3 = i + 1;
            double d6 = this.mT[n3];
            if (!(d2 < d6)) continue;
            double d7 = (d2 - this.mT[i]) / (d6 - this.mT[i]);
            // n is no longer needed as the last index, so it is reused here as the column counter.
            n = 0;
            do {
                if (n >= n2) break;
                double d8 = this.mY[i][n];
                fArray[n] = (float)((1.0 - d7) * d8 + this.mY[n3][n] * d7);
                ++n;
            } while (true);
            break block1;
        }
    }

    @Override
    public final double getSlope(double d2) {
        int n = this.mT.length;
        double d3 = d2;
        // Out-of-range times are clamped to the end points, so the slope outside the samples is
        // that of the first or last segment.
        if (d3 < this.mT[0]) {
            d3 = this.mT[0];
        } else if (d3 >= this.mT[n - 1]) {
            d3 = this.mT[n - 1];
        }
        for (int i = 0; i < n - 1; ++i) {
            int n2 = i + 1;
            double d4 = this.mT[n2];
            // Because the test is <=, a time exactly on an interior point takes the slope of the
            // segment ending there: in the example above, t=1 gives slope 10, not 20.
            if (!(d3 <= d4)) continue;
            d2 = d4 - this.mT[i];
            double d5 = this.mY[i][0];
            return (this.mY[n2][0] - d5) / d2;
        }
        // Returned when mT has a single point, since no segment exists.
        return 0.0;
    }

    @Override
    public final void getSlope(double d2, double[] dArray) {
        int n = this.mT.length;
        int n2 = this.mY[0].length;
        double d3 = d2;
        if (d3 <= this.mT[0]) {
            d3 = this.mT[0];
        } else if (d3 >= this.mT[n - 1]) {
            d3 = this.mT[n - 1];
        }
        // With a single time point no segment matches, and dArray is left unchanged.
        for (int i = 0; i < n - 1; ++i) {
            int n3 = i + 1;
            double d4 = this.mT[n3];
            if (!(d3 <= d4)) continue;
            d2 = d4 - this.mT[i];
            for (int j = 0; j < n2; ++j) {
                d3 = this.mY[i][j];
                dArray[j] = (this.mY[n3][j] - d3) / d2;
            }
            return;
        }
    }

    @Override
    public final double[] getTimePoints() {
        // Returns the internal array itself, so writes by a caller change later evaluations.
        return this.mT;
    }
}
