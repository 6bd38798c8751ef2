package app.core;

import java.util.LinkedHashMap;

/**
 * Keeps a screen's saved-state handles by key, so that their state is saved with the screen's.
 */
public final class SavedStateHandlesProvider extends ResourceHolder {
    public final LinkedHashMap handles = new LinkedHashMap();
}
