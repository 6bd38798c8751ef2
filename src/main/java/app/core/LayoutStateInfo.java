package app.core;

import java.util.List;

/**
 * The layout of a window: the display features (folds, hinges) that cross it.
 */
public final class LayoutStateInfo {
    public final List displayFeatures;

    public LayoutStateInfo(List displayFeatures) {
        this.displayFeatures = displayFeatures;
    }
}
