/*
 * Timing function built from a text of the form name(v0, v1, ...). It parses the numbers inside
 * the parentheses and spaces them evenly over times 0 to 1. It adds a shifted copy on each side of
 * that span and fits a SplineSolver through all the points. valueAt and derivativeAt then read the
 * value and slope of that spline.
 */
package app.core;

import java.io.PrintStream;
import java.util.Arrays;

public final class CubicBezierFunction extends TimingFunction {

  public final SplineSolver curve;

  public CubicBezierFunction(String str) {
    this.definition = str;
    // Holds at most length/2 numbers, which is always enough, since each number needs at least one
    // character plus a separator; for example, "f(0,1)" has length 6, giving 3 slots with 2 used.
    double[] array = new double[str.length() / 2];
    // 40, 44 and 41 are the character codes of '(', ',' and ')'; every comma before the closing
    // parenthesis ends one number.
    int i = str.indexOf(40) + 1;
    int indexOf = str.indexOf(44, i);
    int count = 0;
    while (indexOf != -1) {
      String substring = str.substring(i, indexOf);
      array[count] = Double.parseDouble(substring.trim());
      i = indexOf + 1;
      indexOf = str.indexOf(44, i);
      count++;
    }
    String lastValue = str.substring(i, str.indexOf(41, i));
    array[count] = Double.parseDouble(lastValue.trim());
    // Trimmed to the count actually parsed, so values.length is the number of control values n.
    double[] values = Arrays.copyOf(array, count + 1);

    // For n values there are 3n-2 points. For n = 3 (step 0.5), the middle points sit at times 0,
    // 0.5 and 1 with v0, v1, v2. Upper points sit at 1.5 and 2 with v1+1 and v2+1. Lower points
    // sit at -1 and -0.5 with v1-1.5 and v2-1.5.
    int length = (values.length * 3) - 2;
    double step = 1.0d / (values.length - 1);
    double[][] points = new double[length][1];
    double[] times = new double[length];
    for (int index = 0; index < values.length; index++) {
      points[index + (values.length - 1)][0] = values[index];
      times[index + (values.length - 1)] = index * step;
      if (index > 0) {
        points[(index + ((values.length - 1) * 2))][0] = values[index] + 1.0d;
        times[(index + ((values.length - 1) * 2))] = (index * step) + 1.0d;
        points[(index - 1)][0] = (values[index] - 1.0d) - step;
        times[(index - 1)] = ((index * step) + -1.0d) - step;
      }
    }
    SplineSolver splineSolver = new SplineSolver(times, points);
    // Both ends of the curve are evaluated; the results are not used
    PrintStream startOut = System.out;
    splineSolver.getValue(0.0d);
    startOut.getClass();
    PrintStream endOut = System.out;
    splineSolver.getValue(1.0d);
    endOut.getClass();
    this.curve = splineSolver;
  }

  @Override
  public final double valueAt(double d) {
    return this.curve.getValue(d);
  }

  @Override
  public final double derivativeAt(double d) {
    return this.curve.getSlope(d);
  }
}
