/*
 * Sets an animation progress on a view: a MotionLayout gets the mapped value directly, and any
 * other view gets it through a public setProgress(float) found by reflection.
 */
package app.core;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MotionProgressSetter extends ViewProgressSetter {

    public boolean reflectionFailed = false;

    @Override
    public void applyProgress(View view, float rawProgress) {
        if (view instanceof MotionLayout) {
            ((MotionLayout) view).setProgress(mapProgress(rawProgress));
        } else if (!reflectionFailed) {
            Method method = null;
            try { method = view.getClass().getMethod("setProgress", float.class); }
            catch (NoSuchMethodException ignored) { reflectionFailed = true; }
            if (method != null) {
                try { method.invoke(view, mapProgress(rawProgress)); }
                catch (IllegalAccessException | InvocationTargetException ignored) {}
            }
        }
    }
}
