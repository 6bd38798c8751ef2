/*
 * Built once from ascending sample times and column 0 of each point. It stores one tangent per
 * sample. getValue and getSlope then evaluate the cubic Hermite piece that holds t. At least two
 * samples are needed, since secants[0] and secants[n - 2] are read.
 */
package app.core;

/**
 * A monotone cubic curve through the given points (time, value): its value and slope at any
 * time; outside the points it goes on along the end slopes.
 */
public final class SplineSolver {
    public final double[] times;
    public final double[] values;
    public final double[] tangents;

    public SplineSolver(double[] times, double[][] points) {
        int n = times.length;
        this.times = times;
        this.values = new double[n];
        for (int i = 0; i < n; i++) {
            values[i] = points[i][0];
        }
        double[] secants = new double[n - 1];
        for (int i = 0; i < n - 1; i++) {
            secants[i] = (values[i + 1] - values[i]) / (times[i + 1] - times[i]);
        }
        tangents = new double[n];
        tangents[0] = secants[0];
        tangents[n - 1] = secants[n - 2];
        for (int i = 1; i < n - 1; i++) {
            // Inner tangents average the two neighbouring secants, so secants of 2 and 4 give 3.
            tangents[i] = (secants[i - 1] + secants[i]) * 0.5;
        }
        // Keeps each piece monotone where the data is (Fritsch and Carlson).
        for (int i = 0; i < n - 1; i++) {
            if (secants[i] == 0.0) {
                // A flat interval pins both of its tangents to zero, so that piece stays flat.
                tangents[i] = 0.0;
                tangents[i + 1] = 0.0;
            } else {
                double a = tangents[i] / secants[i];
                double b = tangents[i + 1] / secants[i];
                double h = Math.hypot(a, b);
                // Pulls (a, b) back onto a circle of radius 3. For example a=3, b=4 gives h=5 and
                // t=0.6, so the tangents become 1.8 and 2.4 times the secant.
                if (h > 3.0) {
                    double t = 3.0 / h;
                    tangents[i] = t * a * secants[i];
                    tangents[i + 1] = t * b * secants[i];
                }
            }
        }
    }

    public final double getValue(double t) {
        int n = times.length;
        if (t <= times[0]) {
            return values[0] + (t - times[0]) * tangents[0];
        }
        if (t >= times[n - 1]) {
            return values[n - 1] + (t - times[n - 1]) * tangents[n - 1];
        }
        // segment scans from the left, so each lookup takes time in proportion to the number of
        // samples.
        int i = segment(t);
        double h = times[i + 1] - times[i];
        double x = (t - times[i]) / h;
        double x2 = x * x;
        double x3 = x2 * x;
        // Hermite basis in x from 0 to 1: at x=0 only values[i] is left, and at x=1 only
        // values[i+1]. Tangents are scaled by h because x is normalised.
        return (2 * x3 - 3 * x2 + 1) * values[i] + (x3 - 2 * x2 + x) * h * tangents[i]
                + (-2 * x3 + 3 * x2) * values[i + 1] + (x3 - x2) * h * tangents[i + 1];
    }

    public final double getSlope(double t) {
        int n = times.length;
        if (t <= times[0]) {
            return tangents[0];
        }
        if (t >= times[n - 1]) {
            return tangents[n - 1];
        }
        int i = segment(t);
        double h = times[i + 1] - times[i];
        double x = (t - times[i]) / h;
        double x2 = x * x;
        // The derivative of the getValue polynomial with respect to t. The dx/dt = 1/h factor
        // cancels the h on the tangent terms.
        return ((6 * x2 - 6 * x) * values[i] + (6 * x - 6 * x2) * values[i + 1]) / h
                + (3 * x2 - 4 * x + 1) * tangents[i] + (3 * x2 - 2 * x) * tangents[i + 1];
    }

    private int segment(double t) {
        int i = 0;
        // Stops at n - 2 so that i + 1 stays a valid index; callers have already handled t outside
        // the sample times.
        while (i < times.length - 2 && t >= times[i + 1]) {
            i++;
        }
        return i;
    }
}
