package androidx.window.extensions.layout;

import java.util.Collections;
import java.util.List;

/**
 * The display features of a window, as the device reports them.
 */
public class WindowLayoutInfo {
    private final List<Object> displayFeatures;

    public WindowLayoutInfo(List<Object> displayFeatures) {
        this.displayFeatures = Collections.unmodifiableList(displayFeatures);
    }

    public List<Object> getDisplayFeatures() {
        return displayFeatures;
    }
}
