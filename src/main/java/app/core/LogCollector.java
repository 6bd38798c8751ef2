package app.core;

import java.util.ArrayList;

/**
 * The collectors that hear of the app's state changes; a ViewPostTask hands each one the change.
 */
public final class LogCollector {
    public final ArrayList<LogCollector> entries = new ArrayList<>();
}
