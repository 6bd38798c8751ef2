/*
 * A timing curve parsed from a definition string holding two numbers after '(': sharpness and
 * centerY. The curve bends around centerY, and slopeAt gives the derivative of valueAt on each
 * side of it.
 */
package app.core;

public final class ParametricCurve extends TimingFunction {

    public final double sharpness;

    public final double centerY;

    public ParametricCurve(String type) {
        super();
        this.definition = type;

        // the first two comma-separated numbers after '(' are the parameters
        int index = type.indexOf('(');

        int indexY = type.indexOf(',', index);
        String value = type.substring(index + 1, indexY);
        sharpness = Double.parseDouble(value.trim());

        value = type.substring(indexY + 1, type.indexOf(',', indexY + 1));
        centerY = Double.parseDouble(value.trim());
    }

    @Override
    public double valueAt(double x) {
        double k = centerY;
        double v = sharpness;
        double y;

        // Below centerY the value is x*k/((k-x)*v + x); with k 0.5, v 2 and x 0.25 this is
        // 0.125/0.75, about 0.167.
        if (x < k) {
            x = x * k / ((k - x) * v + x);
        } else {
            y = 1 - k;
            x = y * (x - 1) / ((k - x) * (-v) - x + 1);
        }

        return x;
    }

    @Override
    public double slopeAt(double x) {
        double u = centerY;
        double v = sharpness;
        double y;

        // Below centerY the slope is k*k*v divided by the square of the same denominator; at x 0,
        // with k 0.5 and v 2, it is 0.5, which is 1/sharpness.
        if (x < u) {
            y = (u - x) * v + x;
            x = (u * u) * v / (y * y);
        } else {
            y = u - 1;
            double denominator = (u - x) * -v - x + 1;
            x = y * v * y / (denominator * denominator);
        }

        return x;
    }
}
