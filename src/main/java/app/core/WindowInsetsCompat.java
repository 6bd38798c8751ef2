/*
 * Wraps platform WindowInsets in a WindowInsetsHelper whose class is chosen by SDK level when the
 * wrapper is constructed. The system inset edges, equality and the underlying platform insets are
 * all read through that helper. fromView also links the wrapper to the view's root insets and root
 * view when the view is attached. CONSUMED_INSETS is chosen once, when the class loads. inset()
 * shrinks an InsetsCompat by the given amounts without letting any edge go below zero.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;
import java.util.WeakHashMap;

public final class WindowInsetsCompat {
    public static WindowInsetsCompat CONSUMED_INSETS;
    public final WindowInsetsHelper impl;

    public static WindowInsetsCompat fromView(WindowInsets windowInsets, View view) {
        WindowInsetsCompat windowInsetsCompat = new WindowInsetsCompat(Objects.requireNonNull(windowInsets));
        // Root insets are read only for an attached view. For a null or detached view, the wrapper
        // is returned without calling setConsumed or applyToView.
        if (view != null && view.isAttachedToWindow()) {
            WindowInsets root = view.getRootWindowInsets();
            WindowInsetsCompat rootInsets = root == null ? null : new WindowInsetsCompat(root);
            WindowInsetsHelper windowInsetsHelper = windowInsetsCompat.impl;
            windowInsetsHelper.setConsumed(rootInsets);
            windowInsetsHelper.applyToView(view.getRootView());
        }
        return windowInsetsCompat;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WindowInsetsCompat)) {
            return false;
        }
        WindowInsetsHelper otherInsets = ((WindowInsetsCompat) other).impl;
        return Objects.equals(this.impl, otherInsets);
    }

    public final int hashCode() {
        WindowInsetsHelper insets = this.impl;
        // A null impl hashes to 0, which matches Objects.equals treating two null impls as equal.
        return insets == null ? 0 : insets.hashCode();
    }

    public WindowInsetsCompat(WindowInsets windowInsets) {
        int sdkInt = Build.VERSION.SDK_INT;

        // The checks run from the newest SDK to the oldest. For example, SDK 29 skips the first
        // branch and gets InsetsApi30Compat, and anything below 28 falls through to
        // StableInsetsWindowInsets.
        if (sdkInt >= 30) {
            this.impl = new InsetsImplApi30(this, windowInsets);
        } else if (sdkInt >= 29) {
            this.impl = new InsetsApi30Compat(this, windowInsets);
        } else if (sdkInt >= 28) {
            this.impl = new InsetsImplApi28(this, windowInsets);
        } else {
            this.impl = new StableInsetsWindowInsets(this, windowInsets);
        }
    }

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        WindowInsetsCompat insets;

        if (sdkInt >= 30) {
            insets = InsetsImplApi30.CONSUMED_INSETS;
        } else {
            insets = WindowInsetsHelper.CONSUMED_EMPTY;
        }
        CONSUMED_INSETS = insets;
    }

    public static InsetsCompat inset(InsetsCompat original, int left, int top, int right, int bottom) {
        // Each edge is reduced and clamped at zero: an original left of 10 inset by 15 gives 0,
        // not -5.
        int _left = Math.max(0, original.left - left);
        int _top = Math.max(0, original.top - top);
        int _right = Math.max(0, original.right - right);
        int _bottom = Math.max(0, original.bottom - bottom);

        // When no edge changes, for example when all four amounts are zero, the same instance is
        // returned instead of a new one.
        if (_left == original.left && _top == original.top && _right == original.right && _bottom == original.bottom) {
            return original;
        }
        return InsetsCompat.of(_left, _top, _right, _bottom);
    }
    public WindowInsetsCompat() {
        this.impl = new WindowInsetsHelper(this);
    }

    /**
     * The edge getters call systemInsets() on every call; this class caches none of the values.
     */
    public final int getBottom() {
        return this.impl.systemInsets().bottom;
    }

    public final int getLeft() {
        return this.impl.systemInsets().left;
    }

    public final int getRight() {
        return this.impl.systemInsets().right;
    }

    public final int getTop() {
        return this.impl.systemInsets().top;
    }
    public final WindowInsets getPlatformInsets() {
        WindowInsetsHelper windowInsetsHelper = this.impl;
        // Returns null unless the helper is an InsetsImplWithPlatform.
        return (windowInsetsHelper instanceof InsetsImplWithPlatform) ? ((InsetsImplWithPlatform) windowInsetsHelper).platformInsets : null;
    }
}
