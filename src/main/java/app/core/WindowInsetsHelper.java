/*
 * A base insets implementation that wraps a WindowInsetsCompat. It returns that object from the
 * consume and copy methods and reports no insets. Setters and applyToView do nothing here.
 * Gesture, tappable and stable insets all delegate to systemInsets, so a subclass that overrides
 * it changes them too. Equality and hashing read the same overridable getters, which keeps the two
 * consistent.
 */
package app.core;

import android.view.View;

import java.util.Objects;

public class WindowInsetsHelper {
    /**
     * Built once, at class load, by a chain of builder and consume calls. inset returns it
     * regardless of the amounts passed.
     */
    public static final WindowInsetsCompat CONSUMED_EMPTY = new EmojiCompatBase(18).buildInsets().impl.consumeCutout().impl.getConsumedInsets().impl.getConsumedInsetsCopy();
    /**
     * The single wrapped instance, returned unchanged by all three consume/copy methods.
     */
    public final WindowInsetsCompat consumed;

    public WindowInsetsHelper(WindowInsetsCompat insets) {
        consumed = insets;
    }

    public void applyToView(View view) {
        // No-op for base
    }

    public void setConsumed(WindowInsetsCompat insets) {
        // No-op for base
    }

    public WindowInsetsCompat consumeCutout() {
        return consumed;
    }

    public WindowInsetsCompat getConsumedInsets() {
        return consumed;
    }

    public void setSystemInsets(InsetsCompat insets) {
        // No-op for base
    }

    public WindowInsetsCompat getConsumedInsetsCopy() {
        return consumed;
    }

    public DisplayCutoutWrapper displayCutout() {
        // The base reports no cutout.
        return null;
    }

    public InsetsCompat systemGestureInsets() {
        return systemInsets();
    }

    public InsetsCompat mandatorySystemGestureInsets() {
        // The base reports no mandatory gesture area even when a subclass overrides systemInsets.
        return InsetsCompat.NONE;
    }

    public InsetsCompat tappableElementInsets() {
        return systemInsets();
    }

    public InsetsCompat systemInsets() {
        return InsetsCompat.NONE;
    }

    public InsetsCompat stableInsets() {
        return systemInsets();
    }

    public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
        // All four amounts are ignored, so insetting never shrinks anything here.
        return CONSUMED_EMPTY;
    }

    public boolean isRound() {
        return false;
    }

    public boolean isConsumed() {
        return false;
    }

    /**
     * Every inset type counts as visible in the base.
     */
    public boolean isVisible(int type) {
        return true;
    }

    public void setInsets(InsetsCompat[] insets) {
        // No-op for base
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WindowInsetsHelper)) return false;
        WindowInsetsHelper that = (WindowInsetsHelper) obj;
        // Two helpers are equal when their consumed and round flags match and their system insets,
        // mandatory gesture insets and cutout are equal. The comparison goes through the getters,
        // so subclass overrides take part.
        return isConsumed() == that.isConsumed() &&
                        isRound() == that.isRound() &&
                        Objects.equals(systemInsets(), that.systemInsets()) &&
                        Objects.equals(mandatorySystemGestureInsets(), that.mandatorySystemGestureInsets()) &&
                        Objects.equals(displayCutout(), that.displayCutout());
    }

    @Override
    public int hashCode() {
        // The hash uses the same five values as equals, so equal helpers produce equal hashes.
        return Objects.hash(isConsumed(), isRound(), systemInsets(), mandatorySystemGestureInsets(), displayCutout());
    }
}
