/*
 * A Transition that animates a TextView's horizontal scale between two scenes. Both capture
 * methods store getScaleX under one key. createAnimator returns null unless both ends are
 * TextViews and their scales differ. Otherwise it returns a ValueAnimator running from the start
 * scale to the end scale, whose updates go to an ArcUpdateListener bound to the end TextView.
 */
package app.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

import java.util.Map;

public final class TextScaleTransition extends Transition {
    /**
     * The key under which both capture methods store the scale; createAnimator reads it from each
     * side.
     */
    private static final String PROPNAME_SCALE = "android:textscale:scale";

    @Override
    public final void captureStartValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if (view instanceof TextView) {
            transitionValues.values.put(PROPNAME_SCALE, ((TextView) view).getScaleX());
        }
    }

    @Override
    public final void captureEndValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if (view instanceof TextView) {
            transitionValues.values.put(PROPNAME_SCALE, ((TextView) view).getScaleX());
        }
    }

    @Override
    public final Animator createAnimator(ViewGroup viewGroup, TransitionValues transitionValues, TransitionValues transitionValues2) {
        if (transitionValues == null || transitionValues2 == null || !(transitionValues.view instanceof TextView)) {
            return null;
        }
        View view = transitionValues2.view;
        if (!(view instanceof TextView)) {
            return null;
        }
        TextView textView = (TextView) view;
        Map map = transitionValues.values;
        Map map2 = transitionValues2.values;
        float endScale = 1.0f;
        // A missing value counts as 1.0. For example, a start of 0.8 with no end value animates
        // from 0.8 to 1.0.
        float startScale = map.get(PROPNAME_SCALE) != null ? ((Float) map.get(PROPNAME_SCALE)).floatValue() : 1.0f;
        if (map2.get(PROPNAME_SCALE) != null) {
            endScale = ((Float) map2.get(PROPNAME_SCALE)).floatValue();
        }
        // Returning null tells the transition framework that this view needs no animation.
        if (startScale == endScale) {
            return null;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(startScale, endScale);
        animator.addUpdateListener(new ArcUpdateListener(this, 2, textView));
        return animator;
    }
}
