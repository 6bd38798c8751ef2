package app.core;

/**
 * Told when a date selection changes, and when a typed selection is not complete yet.
 */
public abstract class SelectionChangedListener {
    public abstract void onSelectionChanged(Object selection);

    public void onIncompleteSelectionChanged() {
    }
}
