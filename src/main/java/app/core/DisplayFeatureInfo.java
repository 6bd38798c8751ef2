package app.core;

/**
 * The display features (folds, hinges) of the window a view is shown in.
 */
public final class DisplayFeatureInfo {
    public final java.util.List<Object> displayFeatures;

    public DisplayFeatureInfo(java.util.List<Object> displayFeatures) {
        this.displayFeatures = displayFeatures;
    }
}
