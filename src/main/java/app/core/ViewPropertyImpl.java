/*
 * Applies visibility, alpha, frame edges and an animation matrix to a view through the plain View
 * setters and getters.
 */
package app.core;

import android.graphics.Matrix;
import android.view.View;

/**
 * Sets the view properties transitions change, through the calls every platform level has.
 */
public class ViewPropertyImpl {
    public void setImportance(int visibility, View view) {
        view.setVisibility(visibility);
    }

    public void setTranslationAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    /**
     * Writes the four frame edges directly, which moves and resizes the view until its next layout
     * sets them again.
     */
    public void setClipBounds(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }

    public float getTransitionAlpha(View view) {
        return view.getAlpha();
    }

    public void setAnimationMatrix(View view, Matrix matrix) {
        view.setAnimationMatrix(matrix);
    }
}
