/*
 * Interpolator base that also makes every subclass expose a float value().
 */
package app.core;

import android.view.animation.Interpolator;

public abstract class AbstractInterpolator implements Interpolator
{
    public abstract float value();
}
