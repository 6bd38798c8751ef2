package app.core;

import android.view.ViewGroup;

/**
 * Containers that draw their content themselves (a Flutter view), whose children say nothing of
 * what is shown: such a container counts as visible once its surface (a child) is attached and it
 * has a size.
 */
public final class ViewGroupChecker {
    public static final ViewGroupChecker INSTANCE = new ViewGroupChecker();

    public final boolean isSpecialContainer(ViewGroup viewGroup) {
        return viewGroup.getClass().getName().startsWith("io.flutter.");
    }

    public final boolean isSpecialContainerVisible(ViewGroup viewGroup) {
        return viewGroup.getChildCount() > 0 && viewGroup.getWidth() > 0 && viewGroup.getHeight() > 0;
    }
}
