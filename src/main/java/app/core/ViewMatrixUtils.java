/*
 * Builds a matrix that maps a view's local coordinates into the coordinates of a chosen ancestor,
 * using the views' offsets, scroll positions and transformation matrices. The two thread-local
 * caches are not read in this class.
 */
package app.core;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public abstract class ViewMatrixUtils {
    public static final ThreadLocal localMatrixCache = new ThreadLocal<>();
    public static final ThreadLocal localPointCache = new ThreadLocal<>();

    /** Concatenates the transformations from {@code ancestor} down to {@code view} into {@code matrix}. */
    public static void transformMatrixToAncestor(ViewParent ancestor, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        // Recursion handles the outermost parent first, so after all the pre-operations a point
        // passes through the view's own matrix, its offset, then each parent's negative scroll,
        // matrix and offset in turn; the walk stops at the ancestor or at a parent that is no
        // View, and the ancestor's own scroll is never applied.
        if ((parent instanceof View) && parent != ancestor) {
            View parentView = (View) parent;
            transformMatrixToAncestor(ancestor, parentView, matrix);
            matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
