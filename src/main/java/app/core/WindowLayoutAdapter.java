/*
 * Adapts WindowLayoutListener.accept into a one-argument function. invoke rejects null, forwards
 * the WindowLayoutInfo, and returns UnitValue.instance.
 */
package app.core;

import androidx.window.extensions.layout.WindowLayoutInfo;

public final class WindowLayoutAdapter extends FunctionAdapter implements ValueMapper2 {
    public WindowLayoutAdapter(WindowLayoutListener windowLayoutListener) {
        // Passes arity 1 with the target's name and JVM signature.
        super(1, windowLayoutListener, WindowLayoutListener.class, "accept", "accept(Landroidx/window/extensions/layout/WindowLayoutInfo;)V");
    }

    @Override
    public final Object invoke(Object obj) {
        WindowLayoutInfo windowLayoutInfo = (WindowLayoutInfo) obj;
        Preconditions.checkNotNullParameter(windowLayoutInfo, "p0");
        ((WindowLayoutListener) this.receiver).accept(windowLayoutInfo);
        return UnitValue.instance;
    }
}
