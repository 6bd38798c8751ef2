package androidx.window.extensions.layout;

import android.app.Activity;

import java.util.function.Consumer;

/**
 * The device's window layout service: tells listeners the display features (folds, hinges) of
 * an activity's window.
 */
public interface WindowLayoutComponent {
    void addWindowLayoutInfoListener(Activity activity, Consumer<WindowLayoutInfo> consumer);

    void removeWindowLayoutInfoListener(Consumer<WindowLayoutInfo> consumer);
}
