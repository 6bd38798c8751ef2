/*
 * Implements WindowManager as a split forwarder. Most interface overrides call a helper method of
 * similar purpose, and that helper does the forwarding. getCurrentImeTouchRegion and
 * requestAppKeyboardShortcuts forward straight to the wrapped manager. View calls do nothing when
 * the container is null. Calls to the wrapped manager are made without a null check.
 */
package app.core;

import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowMetrics;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

// View operations go to the container; everything else goes to the wrapped window manager
public final class WindowManagerWrapper implements WindowManager {
    /**
     * May be null; then add, update and remove view calls become no-ops.
     */
    public final ViewGroup container;
    public final WindowManager windowManager;

    public WindowManagerWrapper(final WindowManager windowManager, final ViewGroup container) {
        this.windowManager = windowManager;
        this.container = container;
    }

    /**
     * The view goes into the container as an ordinary child with the given params, not into a
     * separate window.
     */
    public final void addViewToContainer(final View view, final ViewGroup.LayoutParams params) {
        final ViewGroup container = this.container;
        if (container != null) {
            container.addView(view, params);
        }
    }

    public final void removeViewFromContainer(final View view) {
        final ViewGroup container = this.container;
        if (container != null) {
            container.removeView(view);
        }
    }

    public final void updateContainerView(final View view, final ViewGroup.LayoutParams params) {
        final ViewGroup container = this.container;
        if (container != null) {
            // ViewGroup.updateViewLayout throws IllegalArgumentException if the view is not a
            // child of the container.
            container.updateViewLayout(view, params);
        }
    }

    /**
     * The executor decides the thread on which the wrapped manager delivers blur-state changes to
     * the consumer.
     */
    public final void addBlurListener(final Executor executor, final Consumer<Boolean> consumer) {
        this.windowManager.addCrossWindowBlurEnabledListener(executor, consumer);
    }

    @Override
    public final void addCrossWindowBlurEnabledListener(final Executor executor, final Consumer<Boolean> consumer) {
        this.addBlurListener(executor, consumer);
    }

    public final void addBlurListenerDefault(final Consumer<Boolean> consumer) {
        this.windowManager.addCrossWindowBlurEnabledListener(consumer);
    }

    @Override
    public final void addCrossWindowBlurEnabledListener(final Consumer<Boolean> consumer) {
        this.addBlurListenerDefault(consumer);
    }

    @Override
    public final void addView(final View view, final ViewGroup.LayoutParams params) {
        this.addViewToContainer(view, params);
    }

    public final WindowMetrics getCurrentMetrics() {
        return this.windowManager.getCurrentWindowMetrics();
    }

    @Override
    public final WindowMetrics getCurrentWindowMetrics() {
        return this.getCurrentMetrics();
    }

    public final Display getDisplay() {
        return this.windowManager.getDefaultDisplay();
    }

    @Override
    public final Display getDefaultDisplay() {
        return this.getDisplay();
    }

    public final WindowMetrics getMaximumMetrics() {
        return this.windowManager.getMaximumWindowMetrics();
    }

    @Override
    public final WindowMetrics getMaximumWindowMetrics() {
        return this.getMaximumMetrics();
    }

    public final boolean isBlurEnabled() {
        return this.windowManager.isCrossWindowBlurEnabled();
    }

    @Override
    public final boolean isCrossWindowBlurEnabled() {
        return this.isBlurEnabled();
    }

    /**
     * Pass the same consumer that was added so the wrapped manager can match and drop it.
     */
    public final void removeBlurListener(final Consumer<Boolean> consumer) {
        this.windowManager.removeCrossWindowBlurEnabledListener(consumer);
    }

    @Override
    public final void removeCrossWindowBlurEnabledListener(final Consumer<Boolean> consumer) {
        this.removeBlurListener(consumer);
    }

    @Override
    public final void removeView(final View view) {
        this.removeViewFromContainer(view);
    }

    /**
     * Clearing the animation first keeps a running animation from holding the view on screen after
     * removal. This is what separates it from removeViewFromContainer. With a null container, the
     * animation is left as it is.
     */
    public final void removeViewAnimated(final View view) {
        final ViewGroup container = this.container;
        if (container != null) {
            view.clearAnimation();
            container.removeView(view);
        }
    }

    @Override
    public final void removeViewImmediate(final View view) {
        // Unlike removeView, this path clears the view's animation before removing it.
        this.removeViewAnimated(view);
    }

    @Override
    public final void updateViewLayout(final View view, final ViewGroup.LayoutParams params) {
        this.updateContainerView(view, params);
    }

    @Override
    public final android.graphics.Region getCurrentImeTouchRegion() {
        // Forwarded directly with no helper method, and unaffected by the container.
        return this.windowManager.getCurrentImeTouchRegion();
    }

    @Override
    public final void requestAppKeyboardShortcuts(final KeyboardShortcutsReceiver receiver, final int deviceId) {
        this.windowManager.requestAppKeyboardShortcuts(receiver, deviceId);
    }
}
