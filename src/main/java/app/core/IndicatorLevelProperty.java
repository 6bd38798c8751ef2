/*
 * Exposes a LevelIndicatorDrawable's indicatorFraction as a float property that is scaled by
 * 10000.
 */
package app.core;

public final class IndicatorLevelProperty extends KeyPrimitive {
    public IndicatorLevelProperty() {
        super("indicatorLevel");
    }

    @Override // app.core.KeyPrimitive
    public final float measure(Object obj) {
        // For example, a fraction of 0.25 reads as 2500.
        return ((LevelIndicatorDrawable) obj).indicatorFraction * 10000.0f;
    }

    @Override // app.core.KeyPrimitive
    public final void assignMeasure(Object obj, float f) {
        LevelIndicatorDrawable drawable = (LevelIndicatorDrawable) obj;
        // This is the inverse of measure: 2500 stores 0.25. invalidateSelf then makes the drawable
        // redraw at the new level.
        drawable.indicatorFraction = f / 10000.0f;
        drawable.invalidateSelf();
    }
}
