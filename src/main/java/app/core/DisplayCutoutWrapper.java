/*
 * Value wrapper around a DisplayCutout that may be null. Equality and hashing both delegate to the
 * wrapped cutout.
 */
package app.core;

import android.view.DisplayCutout;

import java.util.Objects;

public final class DisplayCutoutWrapper {
    public final DisplayCutout displayCutout;

    public DisplayCutoutWrapper(DisplayCutout displayCutout) {
        this.displayCutout = displayCutout;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Objects.equals treats two null cutouts as equal, so two wrappers that both hold null
        // compare equal.
        return Objects.equals(this.displayCutout, ((DisplayCutoutWrapper) obj).displayCutout);
    }

    @Override
    public final int hashCode() {
        DisplayCutout displayCutout = this.displayCutout;
        // A null cutout hashes to 0. This matches equals, where two null cutouts count as equal.
        if (displayCutout == null) {
            return 0;
        }
        return displayCutout.hashCode();
    }

    @Override
    public final String toString() {
        return "DisplayCutoutCompat{" + this.displayCutout + "}";
    }
}
