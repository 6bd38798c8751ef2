/*
 * Adapts platform inset delivery to a WindowInsetsCallback working on WindowInsetsCompat,
 * remembering the last insets seen.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final WindowInsetsCallback listener;
    public final View view;
    public WindowInsetsCompat lastInsets;

    public WindowInsetsListener(View view, WindowInsetsCallback listener) {
        this.view = view;
        this.listener = listener;
        this.lastInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        WindowInsetsCompat wrapped = WindowInsetsCompat.fromView(insets, v);
        // Below API 30 a compat inset-animation method is called by name with the raw insets and
        // stored view, and an unchanged delivery goes straight to the listener without updating
        // lastInsets.
        if (Build.VERSION.SDK_INT < 30) {
            HiddenCalls.call("androidx.core.view.ViewCompat$Api21Impl", null, "callCompatInsetAnimationCallback",
                    new Class<?>[]{WindowInsets.class, View.class}, insets, this.view);
            if (wrapped.equals(this.lastInsets)) {
                return listener.onApplyWindowInsets(v, wrapped).getPlatformInsets();
            }
        }
        this.lastInsets = wrapped;
        WindowInsetsCompat applied = listener.onApplyWindowInsets(v, wrapped);
        if (Build.VERSION.SDK_INT >= 30) {
            return applied.getPlatformInsets();
        }
        WeakHashMap viewMap = ViewTags.viewMap;
        // Below API 30 a changed delivery makes the view request insets again; the next identical
        // delivery then takes the early return above, so the request is not repeated.
        v.requestApplyInsets();
        return applied.getPlatformInsets();
    }
}
