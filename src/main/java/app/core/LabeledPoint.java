/*
 * A FloatPoint with an extra weight value, all set at construction.
 */
package app.core;

public final class LabeledPoint extends FloatPoint {
    public final float weight;

    public LabeledPoint(float x, float y, float weight) {
        super(x, y);
        this.weight = weight;
    }
}
