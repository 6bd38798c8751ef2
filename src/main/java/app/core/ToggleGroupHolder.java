/*
 * Keeps one MaterialButtonToggleGroup reference, set once in the constructor and never replaced.
 */
package app.core;

import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ToggleGroupHolder {
    public final MaterialButtonToggleGroup toggleGroup;

    public ToggleGroupHolder(MaterialButtonToggleGroup toggleGroup) {
        this.toggleGroup = toggleGroup;
    }
}
