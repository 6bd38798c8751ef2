package app.core;

/**
 * The display features (folds, hinges) of the window a view is shown in.
 */
public final class DisplayFeatureInfo {
}
